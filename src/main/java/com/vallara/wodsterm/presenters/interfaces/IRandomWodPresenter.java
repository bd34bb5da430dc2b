/*
 * Contract for a presenter that shows one current WOD and advances to the next on request.
 */
package com.vallara.wodsterm.presenters.interfaces;

import com.vallara.wodsterm.db.IWod;

public interface IRandomWodPresenter {

    void onNextWod();

    void onViewsReady();

    IWod getCurrentWod();
}
