/*
 * Hook that TimerDelay calls once its start delay has run out or is zero.
 */
package com.vallara.wodsterm.app.ProFeatures;

public interface ITimerContinuation {
    void continueStart();
}
