/*
 * Drives the playlist-creation screen. It loads device tracks into a presenter, shows them in a
 * filterable RecyclerView, and ties a toolbar SearchView to the adapter's filter. When the
 * presenter reports the selection through onSavePlaylist, it writes the tracks to the database and
 * closes the activity. The fragment is retained, so the presenter, adapter, track list and last
 * query outlive the view and are reused when onCreateView and onCreateOptionsMenu run again. The
 * presenter and adapter share one list, and the selection is read from the Track objects that the
 * rows edit.
 */
package com.vallara.wodsterm.app.audiostuff.views;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.app.audiostuff.presenters.CreatePlaylistPresenter;
import com.vallara.wodsterm.app.audiostuff.utils.TracksAdapter;
import com.vallara.wodsterm.app.audiostuff.utils.TracksFinder;
import com.vallara.wodsterm.app.databinding.CreatePlaylistFragmentBinding;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.views.NotificationShowerFragment;

import java.util.ArrayList;
import java.util.List;

public class CreatePlaylistFragment extends NotificationShowerFragment implements ICreatePlaylistView {

    private CreatePlaylistPresenter mPresenter;

    private TracksAdapter mTracksAdapter;
    private SearchView m_searchView;
    private String m_CurrenQuery;
    private FloatingActionButton mFab;

    @Override
    public void showModalDialog(int textId, IAction1<Integer> methodConfirm, IAction1<Integer> methodCancel) {

    }

    public static Fragment newInstance() {
        final Fragment f = new CreatePlaylistFragment();
        // Retaining the instance keeps onCreate from running again on a configuration change, so
        // the loaded tracks and the query are kept.
        f.setRetainInstance(true);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and adapter are handed the same empty list, which onCreateView fills.
        mPresenter = new CreatePlaylistPresenter(this, new ArrayList<>());
        mTracksAdapter = new TracksAdapter(mPresenter.getTracks());
        m_CurrenQuery = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CreatePlaylistFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.create_playlist_fragment,container, false);
        binding.setPresenter(mPresenter);
        final View root = binding.getRoot();

        // Without this, onCreateOptionsMenu is never called and the search view never appears.
        setHasOptionsMenu(true);

        RecyclerView recyclerView = root.findViewById(R.id.tracks);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mTracksAdapter);

        mFab = root.findViewById(R.id.create_playlist);

        // MediaStore is queried only when the list is empty. A retained fragment whose view is
        // rebuilt therefore keeps its tracks and their check states instead of reloading them.
        if (mPresenter.getTracks().isEmpty()) {
            mPresenter.setTracks(TracksFinder.find(getContext()));
            // Points the adapter at the list the presenter now holds, so both work on the same
            // Track objects.
            mTracksAdapter.setTracks(mPresenter.getTracks());
        }

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu , menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(getActivity().SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        m_searchView = (SearchView) searchItem.getActionView();
        m_searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        m_searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Keeps the query so it can be restored when the menu is built again.
                m_CurrenQuery = text;
                mTracksAdapter.filter(text);
                return false;
            }
        });

        // After the view is rebuilt, a non-empty saved query is written back into the search view,
        // which is then expanded and focused.
        if (!m_CurrenQuery.isEmpty()){
            m_searchView.setQuery(m_CurrenQuery, true);
            m_searchView.setFocusable(true);
            m_searchView.setIconified(false);
            m_searchView.requestFocusFromTouch();
        }

    }

    @Override
    public void showNotification(String msg) {
        // The snackbar anchors to the floating button, so mFab must have been set in onCreateView.
        Snackbar sb = Snackbar.make(mFab, msg, Snackbar.LENGTH_SHORT);
        View sbView = sb.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent_color));
        sb.show();
    }

    @Override
    public void showNotification(int msgResId) {
        Snackbar sb = Snackbar.make(mFab, getResources().getString(msgResId), Snackbar.LENGTH_SHORT);
        View sbView = sb.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent_color));
        sb.show();
    }

    @Override
    public void onSavePlaylist(List<Track> tracks) {
        // The tracks are written before finish, so the activity closes only after putPlayList
        // returns; an empty selection is passed on as is.
        DbOpener opener = new DbOpener(getContext());
        WodGetter wodGetter = new WodGetter(opener.getWritableDatabase(), getString(R.string.wods_table_name));
        wodGetter.putPlayList(tracks);
        wodGetter.Forget();
        getActivity().finish();
    }
}
