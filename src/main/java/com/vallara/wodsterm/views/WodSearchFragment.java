/*
 * Shows a searchable list of workouts in one of three modes: favorites (m_isFav), the user's own
 * workouts (m_isMine == 1), or the general list. The fragment acts as the view for
 * WodSearchPresenter. Search text, exercise and equipment filters from the pro search model, and
 * popup-menu actions are forwarded to the presenter. The presenter answers through
 * updateSearchResults, showLoading, showModalDialog and post. The presenter, filter model and
 * current query are created in onCreate and must exist before onCreateView and onCreateOptionsMenu
 * use them, and setRetainInstance keeps them across activity recreation.
 */
package com.vallara.wodsterm.views;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.BillingRepository;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.AddResultDialog;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.ProFeatures.AddNoticeDialog;
import com.vallara.wodsterm.app.ProFeatures.IAddNoticeCallback;
import com.vallara.wodsterm.app.ProFeatures.IProWodSearchQueryUpdate;
import com.vallara.wodsterm.app.ProFeatures.ProSearchModel;
import com.vallara.wodsterm.app.ProFeatures.ProSearchView;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.app.addwodstuff.views.AddWodActivity;
import com.vallara.wodsterm.app.improvedtimer.view.NewWIPFragment;
import com.vallara.wodsterm.db.Equip;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodResult;
import com.vallara.wodsterm.presenters.WodSearchPresenter;
import com.vallara.wodsterm.presenters.interfaces.IWodSearchPresenter;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.tools.IAddWodCallback;
import com.vallara.wodsterm.tools.IaddResultCallback;
import com.vallara.wodsterm.tools.RecyclerAdapterInSearch;
import com.vallara.wodsterm.tools.ShareHelper;
import com.vallara.wodsterm.views.interfaces.IWodSearchView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WodSearchFragment extends NotificationShowerFragment implements IWodSearchView, IProWodSearchQueryUpdate, View.OnClickListener,IAddWodCallback, IaddResultCallback, IAddNoticeCallback {

    /**
     * Last text typed into the search box; onCreate sets it to "" so the isEmpty() check in
     * onCreateOptionsMenu cannot fail, and a non-empty value is put back into the rebuilt
     * SearchView.
     */
    private String m_CurrenQuery;


    /**
     * m_isFav selects the favorites title and the "remove from favorites" label; m_isMine == 1
     * turns on the add-workout button and menu item, and 0 hides edit and shows copy; both are
     * also handed to the presenter.
     */
    protected boolean m_isFav = false;
    protected int m_isMine = 0;
    protected IWodSearchPresenter mPresenter;
    protected Toolbar m_bar;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerAdapterInSearch mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressDialog mDialog;
    protected List<String> _queryExs;
    /**
     * Filter model shared with ProSearchView; its _proHelper also feeds the pro-status observer in
     * onCreateView.
     */
    protected ProSearchModel _proSearchModel;
    private SearchView m_searchView;
    protected ProSearchView pro;



    /**
     * The flags are set on the new instance before it is attached, so onCreate already sees them
     * when it builds the presenter.
     */
    public static WodSearchFragment newInstance(boolean fav,int mine)
    {
        WodSearchFragment objFragment = new WodSearchFragment();
        objFragment.m_isFav = fav;
        objFragment.m_isMine = mine;
        objFragment._queryExs = new ArrayList<>();
        objFragment.setRetainInstance(true);

        return  objFragment;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search_menu, menu);

        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);


        MenuItem searchItem = menu.findItem(R.id.action_search);
        m_searchView =
                (SearchView) searchItem.getActionView();

        // Connects the SearchView to the activity's searchable configuration from the system
        // SearchManager.
        m_searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering happens per keystroke instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {


                // Each text change is kept for later restore and sent to the presenter, which
                // filters and replies through updateSearchResults.
                m_CurrenQuery = s;
                mPresenter.setSearchQuery(s);
                return false;
            }
        });

        // When the menu is rebuilt with an earlier query, setting the text fires onQueryTextChange
        // again so the presenter re-filters, and de-iconifying keeps the box open with the text
        // visible.
        if(!m_CurrenQuery.isEmpty())
        {

            m_searchView.setQuery(m_CurrenQuery,true);
            m_searchView.setFocusable(true);
            m_searchView.setIconified(false);
            m_searchView.requestFocusFromTouch();
        }
        // Own-workouts mode only: shows the add-workout action, which does the same as the
        // floating button in onClick.
        if(m_isMine == 1)
        {
            MenuItem addWodMenuItem = menu.findItem(R.id.action_add_wod);
            addWodMenuItem.setVisible(true);
            addWodMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    mPresenter.sendStatEvent(EventCollector.Events.AddWodClicked,"");

                    Intent intent = new Intent(getActivity(), AddWodActivity.class);
                    startActivity(intent);

                    return true;
                }
            });
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here rather than in onCreateView, so the presenter outlives any single view; it
        // needs the application's event collector.
        EventCollector c = ((WodsterApplication) getActivity().getApplication()).get_eventCollector();
        mPresenter = new WodSearchPresenter(getContext(),this ,c,m_isFav, m_isMine);

        BillingRepository b = ((WodsterApplication) getActivity().getApplication()).get_proHelper();
        // The filter model is seeded with the exercise names for the language in R.string.lng and
        // the presenter's equipment list, and this fragment is passed as its listener in two
        // places.
        _proSearchModel = new ProSearchModel(mPresenter.getExcersisesList(getStringResource(R.string.lng)),this,b ,mPresenter.getEquipmentList(),this);
        // Must be set here, before onCreateOptionsMenu calls isEmpty() on it.
        m_CurrenQuery = "";

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever the container already holds so this layout is its only content.
        container.removeAllViews();

        View v = inflater.inflate(R.layout.wod_search_fragment, container, false);
        // The toolbar belongs to the activity, not this layout; onResume sets its title.
        m_bar =  getActivity().findViewById(R.id.toolbar);
        setHasOptionsMenu(true);

        // The adapter starts with no cursor and is filled later by updateSearchResults; this
        // fragment handles clicks on its rows (menu_frame and go_wod in onClick).
        mAdapter = new RecyclerAdapterInSearch(getContext(), null,this);
        mRecyclerView = v.findViewById(R.id.wods_list);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The pro flag is read from preferences once per view, which is why the observer below
        // recreates the activity when the status changes.
        pro = new ProSearchView(v, Prefs.getBoolean("isPro",false), _proSearchModel,getActivity(),this);


        // Recreate the activity when the pro status changes
        _proSearchModel._proHelper.isPro().observe(getViewLifecycleOwner(), whenPro -> {
            Timber.d("Observe billing $it");
            // Recreating only when the value really changed stops a repeated emission of the same
            // status from recreating the activity again and again.
            if(whenPro.getNowValue()!= whenPro.getPrevValue())
            {
                requireActivity().recreate();
            }
        });
        if(m_isMine == 1)
        {
            FloatingActionButton add_wod_button = v.findViewById(R.id.add_wod_button);
            add_wod_button.setVisibility(View.VISIBLE);

            add_wod_button.setOnClickListener(this);
        }

        // Not cancellable, so it stays up until the presenter calls showLoading(false) or the view
        // is destroyed.
        mDialog = new ProgressDialog(getContext());
        mDialog.setMessage(getString(R.string.wods_loading));
        mDialog.setCancelable(false);
        return v;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The own-workouts title is set last, so it wins over both the search and favorites
        // titles.
        if(!m_isFav)
        {
            m_bar.setTitle(R.string.search_title);
        }
        else
        {
            m_bar.setTitle(R.string.fav_title);
        }
        if(m_isMine == 1)
            m_bar.setTitle(R.string.my_wods_fragment_title);

        // Runs on every resume, so the presenter is told again that the views are ready and is
        // re-attached to the current context.
        mPresenter.onViewsReady();
        mPresenter.attachPresenter(getContext());

        // The equipment filter is refreshed from the presenter only when checkEquip reports
        // success.
        pro.checkEquip(mPresenter.isEqAvailable(),(isOk)->{
            if(isOk)
                _proSearchModel.updateEquip(mPresenter.getEquipmentList());
        });

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The loading dialog belongs to this view's window; the next view makes its own.
        mDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        IWod wod ;
        switch (v.getId())
        {
            // The row's workout comes from the view tag; with no tag the stat event is still sent
            // but no popup appears.
            case R.id.menu_frame:
                mPresenter.sendStatEvent(EventCollector.Events.WodMenuClicked,"");
                final IWod selectedWod = (IWod) v.getTag();
                if(selectedWod == null)
                {
                    return;
                }
                PopupMenu popup = new PopupMenu(getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.wod_popupmenu, popup.getMenu());
                // Pro users see menu items 1 and 2 by index, so this depends on item order in
                // wod_popupmenu; item 1 reads remove_done when the workout is already done.
                if(Prefs.getBoolean("isPro",false)) {
                    MenuItem itemToggleDone = popup.getMenu().getItem(1);
                    itemToggleDone.setVisible(true);
                    if(selectedWod.isDone())
                        itemToggleDone.setTitle(getString(R.string.remove_done));

                    popup.getMenu().getItem(2).setVisible(true);
                }
                // Only the label changes; the item keeps the add_to_fav id, so the same handler
                // below runs in favorites mode.
                if(m_isFav)
                {

                    MenuItem itemFleFav = popup.getMenu().getItem(0);
                    itemFleFav.setTitle(getString(R.string.remove_from_favorites));

                }
                // Workouts that are not the user's own cannot be edited but can be copied into the
                // user's list.
                if(m_isMine == 0) {
                    popup.getMenu().findItem(R.id.edit).setVisible(false);
                    MenuItem itemCopyWod= popup.getMenu().findItem(R.id.copy);
                    itemCopyWod.setVisible(true);
                }

                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.edit:
                            Intent intent = new Intent(getActivity(), AddWodActivity.class);
                            // The WOD_ID extra opens AddWodActivity on an existing workout instead
                            // of a blank one.
                            intent.putExtra("WOD_ID", ((IWod) selectedWod).Id());
                            startActivity(intent);
                            break;
                        case R.id.add_to_fav:
                            mPresenter.sendStatEvent(EventCollector.Events.AddToFavoritesWodClicked,"");
                            HandleLikeClick((IWod) selectedWod);
                            break;
                        case R.id.copy:
                            mPresenter.copyWodToMine((IWod) selectedWod);
                            break;
                        case R.id.remove:
                            mPresenter.removeWod((IWod) selectedWod);
                            break;
                        case R.id.addNote:
                            HandleAddNote((IWod) selectedWod);
                            break;
                        case R.id.share:
                            StringBuilder textToShare = new StringBuilder();

                            // Shared text is name, task and task text, one per line; the picture
                            // may be null, and ShareHelper gets it either way.
                            textToShare.append(selectedWod.Name()).append("\n").
                                    append(selectedWod.Task()).append("\n").
                                    append(selectedWod.TaskText());

                            Uri imageToShare = selectedWod.Picture() != null?selectedWod.Picture():null;
                            ShareHelper shareHelper = new ShareHelper(getContext(), textToShare.toString(),imageToShare);
                            shareHelper.Share();

                            break;
                        case R.id.setDone:
                            // HandleDoneWod always passes false as the second argument to
                            // markWodDone.
                            HandleDoneWod((IWod)selectedWod);
                            break;
                        case R.id.add_result:
                            mPresenter.sendStatEvent(EventCollector.Events.AddResultClicked,"");
                            HandleAddResult((IWod)selectedWod);
                            break;
                    }

                    return true;
                });
                popup.show();
                break;
            case R.id.go_wod:
                mPresenter.sendStatEvent(EventCollector.Events.StartWodClicked,"");
                // The tag must hold a workout here, and the host must be MainActivity for the cast
                // on the next lines; the timer fragment is opened with the workout id under the
                // tag "WIP".
                wod = (IWod) v.getTag();
                NewWIPFragment wodFragment = NewWIPFragment.newInstance(wod.Id());
                ((MainActivity) getActivity()).showFragment(wodFragment, true, false,"WIP");
            break;
            case R.id.add_wod_button:
                mPresenter.sendStatEvent(EventCollector.Events.AddWodClicked,"");

                Intent intent = new Intent(getActivity(), AddWodActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onAddWod(IWod wod) {
        mPresenter.addWod(wod);
    }

    private void HandleDoneWod(IWod wod)
    {
       mPresenter.markWodDone(wod,false);
    }

    private void HandleLikeClick(IWod wod){
        mPresenter.addToFavorites(wod);
    }

    private void HandleAddResult(IWod wod)
    {
        Window window = getActivity().getWindow();
        int width = window.getDecorView().getWidth();
        int height = window.getDecorView().getHeight();

        // The dialog is sized to 90% of the window, truncated; for example, a 1080x1920 decor view
        // gives 972x1728. The two 0L values are passed as they stand.
        AddResultDialog d  = AddResultDialog.newInstance(wod,this,(int)(width * 0.9),(int)(height * 0.9),0L,0L);
        d.show(getActivity().getSupportFragmentManager(), "");
    }

    private void HandleAddNote(IWod wod)
    {
        // The dialog reports back through onAddNotice.
        AddNoticeDialog a = AddNoticeDialog.newInstance(wod,this);

        a.show(getActivity().getSupportFragmentManager(), "");
    }


    @Override
    public void onAddResult(WodResult wod) {
        mPresenter.addWodResult(wod);
    }

    @Override
    public void updateExList(List<String> exListName) {
        mPresenter.setWodExcersizes(exListName);
    }

    @Override
    public void updateByEquipment(List<Equip> ex) {
        mPresenter.filterEquipments(ex);
    }


    @Override
    public void onAddNotice(IWod wod, String notice) {
        // Tells the presenter whether the note belongs to an own workout (own-workouts mode).
        mPresenter.addWodNotice(wod,notice,m_isMine==1);
    }

    @Override
    public void updateSearchResults(Cursor cursor) {
        // Swaps the adapter's cursor for the new filtered results.
        mAdapter.changeCursur(cursor);
    }

    @Override
    public void showModalDialog(int messageId,IAction1<Integer> okHandler, IAction1<Integer> cancelHandler){
        // "Yes" dismisses and then runs okHandler with 1; "No" only dismisses.
        DialogInterface.OnClickListener dialogClickListener = (DialogInterface dialog, int which)-> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    okHandler.execute(1);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(messageId)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener).show();
    }

    @Override
    public void showLoading(boolean show,int option) {
        // The message is set from the option resource id on both show and hide, so option must
        // always be a valid string id.
        mDialog.setMessage((getString(option)));
        if(show)
            mDialog.show();
        else mDialog.dismiss();
    }

    @Override
    public void post(Runnable r, int delay) {
        // getView() is null once the view is destroyed; the runnable is then dropped instead of
        // posted, otherwise it runs on the UI thread after delay milliseconds.
        View decorView = getView();
        if(decorView != null)
            decorView.postDelayed(r,delay);
    }
}
