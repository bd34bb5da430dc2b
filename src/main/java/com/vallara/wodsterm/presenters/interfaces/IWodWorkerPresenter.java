/*
 * Single-WOD actions shared by presenters: remove, add, mark done, favorite, and attach a result
 * or a notice.
 */
package com.vallara.wodsterm.presenters.interfaces;

import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodResult;

public interface IWodWorkerPresenter {
    void removeWod(IWod model);

    void addWod(IWod model);

    void markWodDone(IWod model, boolean b);

    void addToFavorites(IWod model);

    void addWodResult(WodResult wodResult);

    void addWodNotice(IWod model, String txt, boolean needUpdateMyWOD);
}
