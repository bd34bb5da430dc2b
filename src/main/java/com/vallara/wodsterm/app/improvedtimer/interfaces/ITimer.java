/*
 * Contract shared by the workout timers. It has setters for each kind of listener, queries for
 * state, seconds and interval figures, and control calls for start, pause, stop and interval
 * skipping. Callers register the listeners they need and then drive the timer through the control
 * calls. The timers shown here report to each listener only if it is non-null, so every setter is
 * optional.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface ITimer {

    void setOnSimpleTickListener(ITimerTickListener tickListener);
    void setOnTimerTickListener(ITimerTickListener tickListener);
    void setOnStateChangedListener(ITimerStateChangedListener stateChangedListener);
    void setFinishedTimerListener(IOnFinishTimerListener timerListener);
    void setStartStopListener(IStartStopListener timerListener);
    void setOnDeciTickListener(IDeciSecondsListener listener);
    void setOnServicePrepare(IOnServicePrepare listener);
    int getTabataRound();
    TimerState getState();
    long getTimerSeconds();
    long getDeciSeconds();
    int getTabataRoundTime();
    long getTotalTime();

    void start();
    void stop();
    void pause();
    void onDeciTick();
    void nextInterval();
    void prevInterval();
    boolean isValid();
}
