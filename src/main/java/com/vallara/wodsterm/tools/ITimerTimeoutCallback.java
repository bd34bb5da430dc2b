/*
 * Callback that CountdownTimer fires when its count reaches zero and it stops.
 */
package com.vallara.wodsterm.tools;

public interface ITimerTimeoutCallback {
    void onTimeOut();
}
