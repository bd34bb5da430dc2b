/*
 * Callback that CountdownTimer fires whenever its count reaches a multiple of 60.
 */
package com.vallara.wodsterm.tools;

public interface IOnMinute {
    void onMinute();
}
