/*
 * Callback through which AddNoticeDialog returns the wod and its edited note.
 */
package com.vallara.wodsterm.app.ProFeatures;

import com.vallara.wodsterm.db.IWod;

public interface IAddNoticeCallback {
    void onAddNotice(IWod wod, String text);
}
