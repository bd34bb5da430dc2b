package com.vallara.wodsterm.app.audiostuff.presenters;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;

public interface ITrackPresenter extends Observable {

    /**
     * Is track checked
     * @return True if checked
     */
    @Bindable
    boolean getIsChecked ();

    /**
     * Get track name
     * @return Name
     */
    @Bindable
    String getName ();

    /**
     * Get artist
     * @return Artist
     */
    @Bindable
    String getArtist ();

    /**
     * Invoke on checkBox change
     * @param isChecked True if checked
     */
    void onCheckChanged (boolean isChecked);
}
