/*
 * Callback that receives a timer's data when the timer is added.
 */
package com.vallara.wodsterm.tools;

import com.vallara.wodsterm.db.TimerData;

public interface IAddTimerCallback {
    void onAddTimer(TimerData data);
}
