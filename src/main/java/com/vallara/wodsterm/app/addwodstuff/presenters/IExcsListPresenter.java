/*
 * Actions for the exercise list: add one, refresh, load a wod.
 */
package com.vallara.wodsterm.app.addwodstuff.presenters;

import com.vallara.wodsterm.db.IWod;

public interface IExcsListPresenter {
    void addEx();
    void onStartView();

    void setEditableWod(IWod wod);
}
