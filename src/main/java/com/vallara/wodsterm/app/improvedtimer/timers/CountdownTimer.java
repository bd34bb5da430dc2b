/*
 * Counts down from the TimerData start value, one second per onTimerTick call, and reports the
 * remaining seconds to both tick listeners. In the last five seconds it beeps on each tick. At
 * zero it plays the stop cue three times, schedules the spoken finish phrase once, moves to
 * FINISHED, stops and notifies the finish listener. On other ticks, a remaining time that is a
 * whole number of minutes fires the minute hooks.
 */
package com.vallara.wodsterm.app.improvedtimer.timers;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState;
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer;
import com.vallara.wodsterm.db.TimerData;

public class CountdownTimer extends TimerBase {

    private long mEndTicks;
    private long mSeconds;
    private int mMilliseconds;
    private boolean wasPlayedFinished = false;

    public CountdownTimer(TimerData data, SoundPlayer soundPlayer, IStringProvider stringProvider) {
        super(data, soundPlayer, stringProvider);
        // With a start value of 60, the first tick raises this to 1 and reports 59 remaining.
        mSeconds = 0;
        mEndTicks = data.getStart_value();
    }

    protected void onMinutePassed() {

    }

    @Override
    void onTimerTick() {
        mSeconds++;
        // The deci-second count is what goes to listeners in their milliseconds parameter.
        mMilliseconds = (int) mDeciSeconds;

        if (mTickListener != null) {
            mTickListener.onTick(mEndTicks - mSeconds, mMilliseconds);
        }
        if (mSimpleTickListener != null) {
            mSimpleTickListener.onTick(mEndTicks - mSeconds, mMilliseconds);
        }
        // With a start value of 60, the ticks that leave 5, 4, 3, 2 and 1 seconds each beep once,
        // five beeps in total.
        if (mEndTicks - mSeconds <= 5 && mEndTicks - mSeconds > 0) {
            mSoundPlayer.playSound(SoundPlayer.COUNTDOWN_SOUND, 1);
        }
        // Using <= 0 rather than == 0 means any tick at or past zero takes the finish path.
        if (mEndTicks - mSeconds <= 0) {
            mSoundPlayer.playSound(SoundPlayer.STOP_WORKOUT_SOUND, 3);
            final String phrase = mStringProvider.getResString(R.string.finished_workout_phrase);
            // The flag keeps the finish phrase from being queued more than once if this branch
            // runs again.
            if (!wasPlayedFinished) {
                mHandler.postDelayed(() -> mSoundPlayer.playText(phrase), 2500);
                wasPlayedFinished = true;
            }

            setState(TimerState.FINISHED);
            stop();
            if (mFinishedTimerListener != null) {
                mFinishedTimerListener.onFinish();
            }
        } else if ((mEndTicks - mSeconds) % 60 == 0)//triggers once per min
        {
            onMinutePassed();
            if (mOnMinute != null) {
                mOnMinute.onMinute();
            }
        }
    }

    @Override
    public long getTimerSeconds() {
        // During PREPARATION this reports the preparation seconds instead of the remaining time.
        if (mTimerState == TimerState.PREPARATION) {
            return mPreparationSeconds;
        } else {
            return mEndTicks - mSeconds;
        }
    }
}
