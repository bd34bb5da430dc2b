/*
 * Callback that receives a seconds value and a sub-second part; the shown timers fill the second
 * argument from their deci-second count.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface ITimerTickListener {
    void onTick(long seconds, int milliseconds);
}
