/*
 * Fills the search view with a WOD cursor from the source chosen by mIsMine: 0 runs
 * getAllWodsByName with mIsFav, 1 runs getMyWods, and 2 runs getLoadedWodsByName. Every query
 * combines the current name text with the exercise filter list, so changing either one reruns the
 * same source. Actions inherited from WodWorkerPresenter write through mGetter and are followed
 * here by a refresh and, for most of them, a notification. For source 2, attachPresenter can first
 * fetch WODs online and refresh once they arrive.
 */
package com.vallara.wodsterm.presenters;

import android.content.Context;
import android.database.Cursor;

import com.vallara.wodsterm.SuchMoney.onlinedb.DatesHelper;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager;
import com.vallara.wodsterm.SuchMoney.onlinedb.WodsLoader;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.Equip;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Wod;
import com.vallara.wodsterm.db.WodResult;
import com.vallara.wodsterm.presenters.interfaces.IWodSearchPresenter;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.views.interfaces.IWodSearchView;

import java.util.ArrayList;
import java.util.List;

public class WodSearchPresenter extends WodWorkerPresenter implements IWodSearchPresenter {

    private IWodSearchView mView;
    /**
     * Starts empty and holds the search text with its single quotes removed.
     */
    private String mCurrentQuery;
    private final boolean mIsFav;
    /**
     * Selects the query source for every refresh and for the equipment filter; updateResults
     * handles only 0, 1 and 2.
     */
    private final int mIsMine;

    /**
     * Exercise filter passed with every query. It starts as an empty list and is replaced by the
     * caller's list reference in setWodExcersizes.
     */
    private List<String> mWodExcers;

    public WodSearchPresenter(Context context, IWodSearchView view, EventCollector collector, boolean isFav, int is_my) {
        super(context, collector);
        mView = view;

        mCurrentQuery = "";
        mIsFav = isFav;

        mIsMine = is_my;
        mWodExcers = new ArrayList<>();
    }

    @Override
    public void setSearchQuery(String query) {
        // Single quotes are dropped before the text reaches any query, so "Fran's" becomes
        // "Frans". A null query throws NullPointerException.
        mCurrentQuery = query.replace("'", "");
        updateResults(mIsMine);
    }

    /**
     * Reruns the source query and hands the cursor to the view. Every caller passes mIsMine, and a
     * value outside 0 to 2 sends nothing to the view.
     */
    private void updateResults(int storageKey) {
        switch (storageKey) {
            case 0:
                mView.updateSearchResults(mGetter.getAllWodsByName(mCurrentQuery, mWodExcers, mIsFav));
                break;
            case 1:
                mView.updateSearchResults(mGetter.getMyWods(mCurrentQuery, mWodExcers));
                break;
            case 2:
                mView.updateSearchResults(mGetter.getLoadedWodsByName(mCurrentQuery, mWodExcers));
                break;
        }
    }

    @Override
    public void setWodExcersizes(List<String> wodExcersizes) {
        mWodExcers = wodExcersizes;
        // Runs the same query as updateResults but keeps the cursor so its row count can be
        // reported first; for example, 5 rows fill found_wods with 5. With mIsMine outside 0 to 2
        // the result stays null, no count is shown and the view receives null.
        Cursor result = null;
        switch (mIsMine) {
            case 0:
                result = mGetter.getAllWodsByName(mCurrentQuery, mWodExcers, mIsFav);
                break;
            case 1:
                result = mGetter.getMyWods(mCurrentQuery, mWodExcers);
                break;
            case 2:
                result = mGetter.getLoadedWodsByName(mCurrentQuery, mWodExcers);
                break;
        }

        if (result != null) {
            int count = result.getCount();
            String msg = String.format(mView.getStringResource(R.string.found_wods), count);
            mView.showNotification(msg);
        }
        mView.updateSearchResults(result);
    }

    @Override
    public void removeWod(IWod wod) {
        // Deletion waits for confirmation. The first callback removes the WOD locally and online
        // and then refreshes; the second does nothing.
        mView.showModalDialog(R.string.sure_to_delete_wod, answer -> {
            super.removeWod(wod);
            updateResults(mIsMine);
        }, answer -> {
        });
    }

    @Override
    public void addWod(IWod wod) {
        super.addWod(wod);
        updateResults(mIsMine);
        mView.showNotification(R.string.add_wod_snack);
    }

    @Override
    public void markWodDone(IWod wod, boolean done) {
        super.markWodDone(wod, done);
        updateResults(mIsMine);
    }

    @Override
    public void addToFavorites(IWod wod) {
        super.addToFavorites(wod);
        // The message is chosen from wod.IsLiked() as it reads after the base call: false shows
        // the add message, true the remove message.
        if (!wod.IsLiked()) {
            mView.showNotification(R.string.add_to_fav_snack);
        } else {
            mView.showNotification(R.string.remove_from_fav_snack);
        }
        updateResults(mIsMine);
    }

    @Override
    public void addWodResult(WodResult wod) {
        super.addWodResult(wod);
        mView.showNotification(R.string.add_result_snack);
        updateResults(mIsMine);
    }

    @Override
    public void addWodNotice(IWod wod, String notice, boolean updateOnline) {
        // The WOD is sent online only when mIsMine is 1.
        super.addWodNotice(wod, notice, (mIsMine == 1));
        updateResults(mIsMine);
        mView.showNotification(R.string.add_note_snack);
    }

    @Override
    public List<String> getExcersisesList(String part) {
        return mGetter.getExistsExs(part);
    }

    @Override
    public void onViewsReady() {
        updateResults(mIsMine);
    }

    @Override
    public void sendStatEvent(EventCollector.Events event, String val) {
        mCollector.send(event, val);
    }

    @Override
    public void attachPresenter(Context context) {
        // Online loading runs only when all three checks pass: this presenter shows source 2,
        // DatesHelper.needToLoadWods() is true, and the lng string resource equals "en".
        if (mIsMine != 2) {
            return;
        }

        if (!DatesHelper.needToLoadWods()) {
            return;
        }

        if (!context.getString(R.string.lng).equals("en")) {
            return;
        }

        mView.showLoading(true, R.string.wods_loading);
        // The callback hides the loading indicator. A count of 0 shows a notice, and any other
        // value refreshes the list.
        WodsLoader.loadWods(mGetter, context.getString(R.string.lng), isLoaded -> {
            mView.showLoading(false, R.string.wods_loading);

            if (isLoaded == 0) {
                mView.showNotification("No new WODs yet");
            } else {
                updateResults(mIsMine);
            }
        });
    }

    @Override
    public List<Equip> getEquipmentList() {
        return mGetter.getEquip();
    }

    @Override
    public boolean isEqAvailable() {
        // Loads the whole equipment list only to test whether it has entries.
        return mGetter.getEquip().size() != 0;
    }

    @Override
    public void filterEquipments(List<Equip> items) {
        // The loading indicator is shown and hidden around a query that runs on the calling
        // thread, using the same source and mIsFav as the list.
        mView.showLoading(true, R.string.filtering_equip);
        Cursor eq = mGetter.getWodsByEquipment(items, mIsMine, mIsFav);
        mView.showLoading(false, R.string.filtering_equip);

        // A null cursor skips the count notice but is still passed to the view.
        if (eq != null) {
            String msg = String.format(mView.getStringResource(R.string.found_wods), eq.getCount());
            mView.showNotification(msg);
        }

        mView.updateSearchResults(eq);
    }

    @Override
    public void copyWodToMine(IWod wod) {
        // A null WOD is ignored.
        if (wod != null) {
            // src and wod are the same object, so the copy's name is set for the local copy and
            // the online add, then the caller's WOD gets its own name back. Only a Wod works here;
            // any other IWod throws ClassCastException.
            Wod src = (Wod) wod;
            String name = wod.Name();
            src.setName("Copy " + name);
            mGetter.copyToMine((Wod) wod);
            // Errors reported by the online add are ignored.
            OnlineDbManager.addWod(src, errors -> {
            });
            src.setName(name);

            if (mView != null) {
                mView.showNotification(R.string.wod_copied);
            }
        }
    }
}
