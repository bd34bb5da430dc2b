package com.vallara.wodsterm.app.audiostuff.views;

import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.views.interfaces.INotificationShowerView;

import java.util.List;

/**
 * View contract for the playlist screen.
 */
public interface ICreatePlaylistView extends INotificationShowerView {

    /**
     * On save info
     * @param tracksToSave Tracks that need to save
     */
    void onSavePlaylist(List<Track> tracksToSave);
}
