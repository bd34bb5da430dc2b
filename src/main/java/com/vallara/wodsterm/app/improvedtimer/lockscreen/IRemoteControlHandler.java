/*
 * A single no-argument callback that LockscreenHelper posts when the notification's start/pause
 * button is tapped.
 */
package com.vallara.wodsterm.app.improvedtimer.lockscreen;

public interface IRemoteControlHandler {
    void onStartPauseClicked();
}
