/*
 * Callback that receives the id of the wod whose play action was clicked.
 */
package com.vallara.wodsterm.app.PlayServiceProvider;

public interface OnPlayListener {
    void playClicked(int wodId);
}
