/*
 * Callback that a timer invokes on each of its steps.
 */
package com.vallara.wodsterm.tools;

public interface ITickCallback {
    void onTick();
}
