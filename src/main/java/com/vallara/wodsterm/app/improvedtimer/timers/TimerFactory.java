/*
 * Builds the ITimer implementation chosen by the numeric type in the timer settings, passing the
 * same settings, sound player and string provider to each one.
 */
package com.vallara.wodsterm.app.improvedtimer.timers;

import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimer;
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer;
import com.vallara.wodsterm.db.TimerData;

public class TimerFactory {
    public static ITimer createTimer(TimerData timerSettings, SoundPlayer soundPlayer, IStringProvider stringProvider) {
        switch (timerSettings.getType()) {
            case 1 -> {
                return new StopwatchTimer(timerSettings, soundPlayer, stringProvider);
            }
            case 2 -> {
                return new CountdownTimer(timerSettings, soundPlayer, stringProvider);
            }
            case 3 -> {

                return new TabataTimer(timerSettings, soundPlayer, stringProvider);

            }
            case 4 -> {

                return new EmomTimer(timerSettings, soundPlayer, stringProvider);
            }
        }
        // Type codes other than 1 to 4 fall back to a stopwatch, so the method never returns null.
        return new StopwatchTimer(timerSettings, soundPlayer, stringProvider);
    }
}
