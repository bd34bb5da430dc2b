/*
 * Callback that receives each state transition as the new TimerState followed by the previous one.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface ITimerStateChangedListener {
        void onStateChanged(TimerState newState, TimerState previous);
}
