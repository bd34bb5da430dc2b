/*
 * A single no-argument callback that signals that the preparation phase has started.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface IOnServicePrepare {
    void onPrepareStarted();
}
