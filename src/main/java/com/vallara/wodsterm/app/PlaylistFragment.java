package com.vallara.wodsterm.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.PlayServiceProvider.PlayList;
import com.vallara.wodsterm.app.PlayServiceProvider.PlayServiceProvider;
import com.vallara.wodsterm.app.audiostuff.CreatePlaylistActivity;
import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.tools.TracksAdapter;

import java.util.List;

/**
 * The saved playlist: each track plays once from its row and is deleted from its menu; the add
 * button opens CreatePlaylistActivity. The list is reloaded on every resume and handed to the
 * shared PlayList, so the timers' track spinner sees the same tracks.
 */
public class PlaylistFragment extends Fragment {
    private RecyclerView mList;
    private List<Track> mTracks;
    private EventCollector mCollector;

    public static PlaylistFragment newInstance() {
        return new PlaylistFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playlist_fragment, container, false);
        mCollector = ((WodsterApplication) requireActivity().getApplication()).get_eventCollector();
        mList = view.findViewById(R.id.playlist);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.add_tracks).setOnClickListener(v -> {
            mCollector.send(EventCollector.Events.AddPlayList, "");
            startActivity(new Intent(getActivity(), CreatePlaylistActivity.class));
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCollector.setScreen("Playlist");
        reload();
    }

    private void reload() {
        WodGetter getter = new WodGetter(new DbOpener(getContext()).getWritableDatabase(), getString(R.string.wods_table_name));
        mTracks = getter.getAllTracks();
        getter.Forget();
        keepCurrentTrack(PlayList.getInstance(getContext()));
        mList.setAdapter(new TracksAdapter(getContext(), mTracks, this::playTrack, this::deleteTrack));
    }

    /**
     * Hands the tracks to the shared PlayList with its current index on the track it had, found by
     * path (a saved playlist gets new row ids). When that track is gone, the index stays inside the
     * list and the player is set to the track now at it, or reset when none is left, so the timers'
     * track spinner and their music stay on the same track.
     */
    private void keepCurrentTrack(PlayList playList) {
        Track current = playList.getCurrentTrack();
        int kept = -1;
        for (int i = 0; current != null && kept < 0 && i < mTracks.size(); i++) {
            if (mTracks.get(i).path.equals(current.path)) kept = i;
        }
        playList.updatePlayList(mTracks);
        if (kept >= 0) {
            playList.setCurrentTrack(kept);
            return;
        }
        playList.setCurrentTrack(Math.max(0, Math.min(playList.getCurrentTrackPosition(), mTracks.size() - 1)));
        PlayServiceProvider player = ((WodsterApplication) requireActivity().getApplication()).get_playProvider();
        if (!mTracks.isEmpty()) {
            player.setupTrack(playList.getCurrentTrack(), false);
        } else if (current != null) {
            player.resetPlaying();
        }
    }

    private void playTrack(int position) {
        mCollector.send(EventCollector.Events.PlayTrackClicked, "");
        ((WodsterApplication) requireActivity().getApplication()).get_playProvider().setupTrack(mTracks.get(position), true);
    }

    private void deleteTrack(int trackId) {
        mCollector.send(EventCollector.Events.DeleteTrackClicked, "");
        WodGetter getter = new WodGetter(new DbOpener(getContext()).getWritableDatabase(), getString(R.string.wods_table_name));
        getter.deleteTrack(trackId);
        getter.Forget();
        reload();
    }
}
