/*
 * Operations the exercise page provides: reading and clearing its two inputs, and showing a new
 * exercise list.
 */
package com.vallara.wodsterm.app.addwodstuff.views;

import com.vallara.wodsterm.views.interfaces.INotificationShowerView;

import java.util.List;

public interface IExsListView  extends INotificationShowerView
{
    String getExText();
    String getReps();
    void clearExText();
    void setExsList(List<String> exsList);
}
