/*
 * Counts elapsed seconds up from zero, one per onTimerTick call, with no end of its own. It
 * reports the count and the deci-second value to both tick listeners and fires the minute listener
 * on every multiple of sixty. stop resets the count so the next run starts from zero.
 */
package com.vallara.wodsterm.app.improvedtimer.timers;

import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState;
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer;
import com.vallara.wodsterm.db.TimerData;

public class StopwatchTimer extends TimerBase {


    private long mSeconds;

    public StopwatchTimer(TimerData data, SoundPlayer soundPlayer, IStringProvider mStringProvider) {
        super(data, soundPlayer, mStringProvider);
    }

    @Override
    public void stop() {
        // The base stop runs before the reset, so the count is cleared only after stopping.
        super.stop();
        mSeconds = 0;
    }

    @Override
    public long getTimerSeconds() {
        if (mTimerState == TimerState.PREPARATION) {
            return mPreparationSeconds;
        } else {
            return mSeconds;
        }
    }

    @Override
    void onTimerTick() {
        mSeconds++;
        if (mTickListener != null) {
            mTickListener.onTick(mSeconds, (int) mDeciSeconds);
        }
        if (mSimpleTickListener != null) {
            mSimpleTickListener.onTick(mSeconds, (int) mDeciSeconds);
        }

        // The first tick reports 1, so the minute listener fires at 60, 120 and so on, never at
        // zero.
        if (mSeconds % 60 == 0)//triggers once per min
        {
            if (mOnMinute != null) {
                mOnMinute.onMinute();
            }
        }
    }
}
