/*
 * Drives the random-workout screen on top of WodWorkerPresenter. The constructor releases the
 * parent's getter, opens a new one over a readable database and picks a first random wod, which
 * onViewsReady shows. After each change it delegates to the parent, then reloads the current wod
 * by id and redraws it, so the view reflects what was stored. onNextWod records an event and shows
 * another random wod, swallowing any failure.
 */
package com.vallara.wodsterm.presenters;

import android.content.Context;

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.db.WodResult;
import com.vallara.wodsterm.presenters.interfaces.IRandomWodPresenter;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.views.interfaces.IRandomWodView;

public class RandomWodPresenter extends WodWorkerPresenter implements IRandomWodPresenter {
    private final IRandomWodView mView;
    private IWod mCurrentWod;

    public RandomWodPresenter(Context context, IRandomWodView view, EventCollector collector){
        super(context, collector);
        mView=view;

        // The handle the parent opened is released before it is replaced.
        mGetter.Forget();
        DbOpener opener = new DbOpener((context));
        // The table name comes from string resources.
        mGetter = new WodGetter(opener.getReadableDatabase(), context.getString(R.string.wods_table_name));

        this.mCollector = collector;
        mCurrentWod = mGetter.getRandomWod();

        // Later events are tagged with this screen.
        this.mCollector.setScreen("RandomWod");
    }

    @Override
    public void onNextWod() {
        mCollector.send(EventCollector.Events.NextRandomWod, "");

        // If getRandomWod throws, the previous wod stays current.
        try{
            mCurrentWod = mGetter.getRandomWod();
            mView.showWod(mCurrentWod);
        }
        catch (Exception e){
            //Nothing to do
        }
    }

    @Override
    public void onViewsReady() {
        mView.showWod(mCurrentWod);
    }

    @Override
    public IWod getCurrentWod() {
        return mCurrentWod;
    }

    @Override
    public void addToFavorites(IWod wod) {
        super.addToFavorites(wod);

        // The message is chosen from the liked flag of the passed object, read after the parent
        // call: a wod that is not liked gets the "added" message.
        if(!wod.IsLiked()){
            mView.showNotification(R.string.add_to_fav_snack);
        }
        else {
            mView.showNotification(R.string.remove_from_fav_snack);
        }

        // Reloading by id picks up what the parent wrote.
        mCurrentWod = mGetter.getWodById(mCurrentWod.Id());
        mView.showWod(mCurrentWod);
    }

    @Override
    public void addWodResult(WodResult result) {
        super.addWodResult(result);

        mView.showNotification(R.string.result_added_toast);

        mCurrentWod = mGetter.getWodById(mCurrentWod.Id());
        mView.showWod(mCurrentWod);
    }

    @Override
    public void removeWod(final IWod wod) {
        // Deleting happens only after the user confirms; cancelling does nothing.
        mView.showModalDialog(R.string.sure_to_delete_wod, new IAction1<Integer>() {
            @Override
            public void execute(Integer value) {
                // The qualified super call reaches the parent's removal; calling this override
                // instead would only show the dialog again.
                RandomWodPresenter.super.removeWod(wod);
                mCurrentWod = mGetter.getRandomWod();
                mView.showWod(mCurrentWod);
            }
        }, new IAction1<Integer>() {
            @Override
            public void execute(Integer value) {

            }
        });
    }

    @Override
    public void markWodDone(IWod wod, boolean isDone) {
        super.markWodDone(wod, isDone);
        mCurrentWod = mGetter.getWodById(mCurrentWod.Id());
        mView.showWod(mCurrentWod);
    }

    @Override
    public void addWodNotice(IWod wod, String notice, boolean needToRemove) {
        super.addWodNotice(wod, notice, needToRemove);

        // The reload uses the current wod's id, not the passed wod's id.
        mCurrentWod = mGetter.getWodById(mCurrentWod.Id());
        mView.showNotification(R.string.add_note_snack);
        mView.showWod(mCurrentWod);
    }
}
