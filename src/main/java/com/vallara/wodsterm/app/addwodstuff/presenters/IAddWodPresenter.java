package com.vallara.wodsterm.app.addwodstuff.presenters;

import android.net.Uri;

import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.db.IWod;

import java.util.List;

/**
 * Contract for the add/edit wod form. setEditableWod loads an existing wod into the form for
 * editing.
 */
public interface IAddWodPresenter {
    void setWodTaskText(String taskText);
    String getWodName();
    void setWodName(String wodName);
    WodType getWodType();
    List<String> getWodTypeNames();
    String getWodTaskText();
    void setWodType(WodType wodType);
    void saveWod();
    void takePhoto();
    void selectImage();
    Uri getImageUri();
    void setImageUri(Uri imageUri);
    long getTime();
    int getRounds();
    void setEditableWod(IWod wod);
    void onViewReady();

    int getTabataWorkSeconds();
    int getTabataRestSeconds();
}
