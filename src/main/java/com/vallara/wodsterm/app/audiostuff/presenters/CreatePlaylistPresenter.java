/*
 * Holds the track list that the adapter also shows, and on createPlaylist hands the view only the
 * tracks whose needToAddToPlayList flag is set. TrackPresenter sets that flag on the same Track
 * objects when a checkbox changes.
 */
package com.vallara.wodsterm.app.audiostuff.presenters;

import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.app.audiostuff.views.ICreatePlaylistView;

import java.util.ArrayList;
import java.util.List;

public class CreatePlaylistPresenter {

    private ICreatePlaylistView mView;
    private List<Track> mTracks;

    public CreatePlaylistPresenter(ICreatePlaylistView view, List<Track> tracks) {
        mView = view;
        mTracks  = tracks;
    }

    /**
     * Create playlist
     */
    public void createPlaylist () {
        // Builds a new list so the stored one stays whole; e.g. A(checked), B(unchecked),
        // C(checked) gives [A, C], and no checked tracks gives an empty list.
        List<Track> toPut = new ArrayList<>();
        for (Track track : mTracks) {
            if (track.needToAddToPlayList) {
                toPut.add(track);
            }
        }

        mView.onSavePlaylist(toPut);
    }

    /**
     * Get tracks
     * @return List of tracks
     */
    public List<Track> getTracks() {
        return mTracks;
    }

    /**
     * Set tracks
     * @param tracks List of tracks
     */
    public void setTracks(List<Track> tracks) {
        mTracks = tracks;
    }
}
