/*
 * Wraps one Track for data binding. The getters read its name, artist and needToAddToPlayList
 * fields, and onCheckChanged writes the flag straight into that Track, so the selection lives in
 * the track object and not in the row view.
 */
package com.vallara.wodsterm.app.audiostuff.presenters;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.vallara.wodsterm.app.audiostuff.model.Track;

public class TrackPresenter extends BaseObservable implements ITrackPresenter {

    private Track mTrack;

    public TrackPresenter(Track track) {

        mTrack = track;
    }

    @Bindable
    @Override
    public String getName() {
        return mTrack.name;
    }

    @Bindable
    @Override
    public String getArtist() {
        return mTrack.artist;
    }

    @Bindable
    @Override
    public boolean getIsChecked() {
        return mTrack.needToAddToPlayList;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        mTrack.needToAddToPlayList = isChecked;
    }
}
