/*
 * Receives the timer service's binder once a bound connection supplies it.
 */
package com.vallara.wodsterm.app.improvedtimer;

public interface IProveiderCallback {
    public void provide(TimerService.TimerProvider basicProvider);
}
