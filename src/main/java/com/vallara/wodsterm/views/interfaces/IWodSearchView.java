/*
 * Search view contract that receives matches as an Android Cursor, plus loading and notifications.
 */
package com.vallara.wodsterm.views.interfaces;

import android.database.Cursor;

public interface IWodSearchView extends ICloudView {
    void updateSearchResults(Cursor found);
}
