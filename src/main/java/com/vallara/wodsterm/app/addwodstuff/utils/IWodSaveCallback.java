/*
 * Receives a validated wod when the add form saves it.
 */
package com.vallara.wodsterm.app.addwodstuff.utils;

import com.vallara.wodsterm.db.IWod;

public interface IWodSaveCallback {
    void onSaveWod(IWod wod);
}
