/*
 * Operations the workout form page provides: starting photo capture or picking, reading the typed
 * fields, and setting the type spinner.
 */
package com.vallara.wodsterm.app.addwodstuff.views;

import com.vallara.wodsterm.views.interfaces.INotificationShowerView;

public interface IAddWodView  extends INotificationShowerView
{
    boolean takePhoto();
    void selectImage();

    String getWodName();
    String getWodTask();
    long getWodTime();
    int getRounds();
    void setWodTypeSpinnerValue(int wodType);

    int getTabataWorkSeconds();
    int getTabataRestSeconds();
}
