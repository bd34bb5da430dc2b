/*
 * Callback that receives a timer's whole tick count together with its deci-tick count.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface IDeciSecondsListener {
    void onDeciTick(long ticks, long deciTicks);
}
