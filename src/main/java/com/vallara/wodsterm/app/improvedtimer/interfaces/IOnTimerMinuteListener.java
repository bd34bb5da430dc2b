/*
 * Callback that both shown timers fire when their displayed seconds reach a multiple of sixty.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface IOnTimerMinuteListener {
    void onMinute();
}
