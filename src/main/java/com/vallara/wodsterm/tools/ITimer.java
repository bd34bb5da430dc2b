/*
 * Common controls for a timer: start, stop, pause, reset and reading its seconds.
 */
package com.vallara.wodsterm.tools;

public interface ITimer {
    void Start();
    void Stop();
    void Pause();
    void Reset();
    long getSeconds();
}
