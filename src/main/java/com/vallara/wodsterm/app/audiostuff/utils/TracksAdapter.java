/*
 * Feeds tracks to a RecyclerView and filters them by a search string. It keeps the full list plus
 * a filtered copy, shows only the copy, and binds each row to a fresh TrackPresenter over the same
 * Track object, so check state survives filtering and rebinding. setTracks and filter rebuild the
 * copy, then notify the view.
 */
package com.vallara.wodsterm.app.audiostuff.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.app.audiostuff.presenters.TrackPresenter;
import com.vallara.wodsterm.app.databinding.CreatePlaylistTrackItemBinding;

import java.util.ArrayList;
import java.util.List;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.TrackViewHolder> {

    /**
     * All tracks
     */
    private List<Track> mTracks;

    /**
     * Tracks that go to recycler view
     */
    private List<Track> mFiltredTracks;
    public TracksAdapter(List<Track> tracks) {
        mTracks = tracks;
        // A separate copy, so clearing it while filtering leaves the full list untouched.
        mFiltredTracks = new ArrayList<>(mTracks);
    }

    @NonNull
    @Override
    public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CreatePlaylistTrackItemBinding binding= CreatePlaylistTrackItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent,false);
        return new TrackViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {
        // A new presenter per bind loses nothing, since the check state is stored in the Track
        // itself.
        holder.mBinding.setPresenter(new TrackPresenter(mFiltredTracks.get(position)));
    }

    @Override
    public int getItemCount() {
        return this.mFiltredTracks.size();
    }

    /**
     * Put tracks in adapter
     * @param tracks Tracks
     */
    public void setTracks(List<Track> tracks) {
        mTracks = tracks;
        mFiltredTracks = new ArrayList<>(mTracks);
        notifyDataSetChanged();
    }

    public void filter (String searchString) {
        // An empty query restores every track; a fresh copy is taken because an earlier search may
        // have cleared mFiltredTracks.
        if (searchString.isEmpty()) {
            mFiltredTracks = new ArrayList<>(mTracks);
            notifyDataSetChanged();
            return;
        }

        mFiltredTracks.clear();

        // Matching is a case-insensitive substring test on name or artist; e.g. "Rock" becomes
        // "rock" and matches a title "Hard Rock Song" or an artist "Rockers".
        String query = searchString.toLowerCase();
        for (Track track: mTracks) {
            if (track.name.toLowerCase().contains(query) || track.artist.toLowerCase().contains(query)) {
                mFiltredTracks.add(track);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Track holder
     */
    public class TrackViewHolder extends RecyclerView.ViewHolder {

        private CreatePlaylistTrackItemBinding mBinding;

        public TrackViewHolder(View view) {
            super(view);
            // Looks up the binding for the root view inflated in onCreateViewHolder, so
            // onBindViewHolder can set its presenter.
            mBinding = (CreatePlaylistTrackItemBinding) DataBindingUtil.bind(view);

        }
    }
}
