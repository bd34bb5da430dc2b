/*
 * A pair of no-argument callbacks that report when a timer starts running and when it stops.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface IStartStopListener {
    void onTimerStop();
    void onTimerStart();
}
