/*
 * A single no-argument callback; CountdownTimer calls it after moving to FINISHED and stopping.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface IOnFinishTimerListener {
    void onFinish();
}
