/*
 * Runs a Tabata workout of alternating work and rest intervals, repeated a set number of times,
 * and counts elapsed seconds against a total of (work + rest) × repeats. Each second from the base
 * class arrives as onTimerTick, which advances the elapsed and in-interval counters; updateTimer
 * then switches between work and rest, announces rounds and finishes the workout. Interval
 * skipping moves the same counters by whole intervals and takes the target state from two
 * index-to-state tables built in the constructor. Pause stores the running state so that the next
 * start resumes into it.
 */
package com.vallara.wodsterm.app.improvedtimer.timers;

import android.util.SparseArray;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState;
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer;
import com.vallara.wodsterm.db.TimerData;

import java.util.Timer;

public class TabataTimer extends TimerBase {
    /**
     * Elapsed workout seconds; the remaining time is mEndTabataTicks minus this value.
     */
    private long mSeconds = 1;
    /**
     * Total workout length in seconds, e.g. (20 + 10) × 8 = 240.
     */
    private long mEndTabataTicks;
    /**
     * One-based round number; updateTimer raises it when a new work interval begins and caps it at
     * the repeat count.
     */
    private int mCurrentRound = 1;
    /**
     * Seconds elapsed inside the current work or rest interval; updateTimer and skipInterval set
     * it back to 0 at each interval change.
     */
    private int mTempCount = 1;
    private int mCurrentSet = 1;
    /**
     * Limits the spoken finish phrase to one playback per instance; resetTimer does not clear it.
     */
    private boolean wasPlayedFinished = false;
    /**
     * Captured by pause and restored by startInternal; while it is null, startInternal treats the
     * call as a fresh start.
     */
    private TimerState mLastState;
    /**
     * Zero-based index of the current interval in the state tables, with work and rest counted
     * separately, so the work of round n has index 2(n−1).
     */
    private int mInternalRounds = 0;
    private SparseArray<TimerState> mStartedStates = new SparseArray<>();
    private SparseArray<TimerState> mPausedStates = new SparseArray<>();


    public TabataTimer(TimerData tmData, SoundPlayer player, IStringProvider stringProvider) {
        super(tmData, player, stringProvider);
        this.mEndTabataTicks = (mTimerSettings.getTabataWorkSeconds() + mTimerSettings.getTabataRestSeconds()) * mTimerSettings.getRepeate_count();
        // Interval index -> state, alternating work and rest starting with work
        boolean isWorkRun = false;
        // Holds repeat*2 entries, e.g. indices 0..15 for 8 repeats. A forward lookup past the
        // last index returns null, which skipInterval turns into FINISHED.
        for (int i = 0; i < (mTimerSettings.getRepeate_count() * 2); i++) {
            if (!isWorkRun) {
                mStartedStates.append(i, TimerState.TABATA_WORK_STARTED);
                mPausedStates.append(i, TimerState.TABATA_WORK_PAUSED);
                isWorkRun = true;
            } else {
                mStartedStates.append(i, TimerState.TABATA_REST_STARTED);
                mPausedStates.append(i, TimerState.TABATA_REST_PAUSED);
                isWorkRun = false;
            }
        }
    }

    @Override
    void onTimerTick() {
        // The counters change under the same lock that skipInterval holds, so a skip cannot
        // interleave with the increment.
        synchronized (this) {
            mSeconds++;
            mTempCount++;
        }
        updateTimer();

    }

    /**
     * Returns the counters to their starting values after the finish listener has fired, and
     * recomputes the total from the settings.
     */
    void resetTimer() {
        mSeconds = 0;
        mCurrentRound = 1;
        mTempCount = 1;
        mInternalRounds = 0;
        mPreparationSeconds = 0;
        mEndTabataTicks = (mTimerSettings.getTabataWorkSeconds() + mTimerSettings.getTabataRestSeconds()) * mTimerSettings.getRepeate_count();
    }

    @Override
    public long getTimerSeconds() {
        // During preparation the preparation countdown is returned instead; otherwise the result
        // is the remaining workout seconds, e.g. 240 − 50 = 190.
        if (mTimerState == TimerState.PREPARATION) return mPreparationSeconds;
        return (mEndTabataTicks - mSeconds);
    }

    @Override
    public int getTabataRound() {
        return mCurrentRound;
    }

    @Override
    protected void startInternal() {
        // A running Timer means the call is a repeat; returning here prevents a second schedule
        // from doubling the tick rate.
        if (mTimer != null) return;

        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new DeciTickTask(), 0, 100);
        // A stored state means a resume from pause, so the workout continues in the same interval
        // without announcing round 1 again.
        if (mLastState != null)
            setState(mLastState);
        else {
            final String phrase = mStringProvider.getResString(R.string.rep_phrase);
            // The spoken round-1 cue waits 1 s so that it follows the start sound played below.
            mHandler.postDelayed(() -> {
                mSoundPlayer.playText(String.format(phrase, 1));
            }, 1000);
            setState(TimerState.TABATA_WORK_STARTED);
        }
        mSoundPlayer.playSound(SoundPlayer.START_TIMER_SOUND, 1);
    }

    @Override
    public void pause() {
        if (mTimer == null) return;

        mTimer.cancel();

        mTimer = null;
        // Saved before switching to the paused variant so that startInternal can resume into it.
        mLastState = mTimerState;
        // Any state other than running work maps to the rest pause.
        if (mTimerState == TimerState.TABATA_WORK_STARTED) setState(TimerState.TABATA_WORK_PAUSED);
        else setState(TimerState.TABATA_REST_PAUSED);
    }

    @Override
    public int getTabataRoundTime() {
        return mTempCount;
    }

    @Override
    public void nextInterval() {
        skipInterval(true);
    }

    @Override
    public void prevInterval() {
        skipInterval(false);
    }

    /**
     * Looks up the neighbouring interval in the table that matches whether the current state is
     * paused. Forward past the last index yields null. Backward from index 0 asks for index −1,
     * gets null from the SparseArray and falls back to index 0.
     */
    private TimerState getStateDependsOnCurrent(TimerState current, boolean forward) {
        if (!current.isPaused()) {
            if (forward) {
                return mStartedStates.get(mInternalRounds + 1);
            } else {
                TimerState result = mStartedStates.get(mInternalRounds - 1);
                return result == null ? mStartedStates.get(0) : result;
            }
        } else {
            if (forward) {
                return mPausedStates.get(mInternalRounds + 1);
            } else {
                TimerState result = mPausedStates.get(mInternalRounds - 1);
                return result == null ? mPausedStates.get(0) : result;
            }
        }
    }

    private void skipInterval(boolean forward) {
        if (mTimerState == TimerState.FINISHED) return;

        TimerState nextState;
        // The Timer is cancelled but not nulled, so mTimer != null below still records that
        // ticking was active; a new Timer is then created, because a cancelled java.util.Timer
        // cannot schedule again.
        if (mTimer != null) mTimer.cancel();
        synchronized (this) {
            long diff = 0;
            switch (mTimerState) {
                case TABATA_WORK_STARTED:
                case TABATA_WORK_PAUSED:
                    // Forward adds the rest of the interval, e.g. 20 s work with mTempCount 5 adds
                    // 15. Backward removes the part already elapsed and the whole previous
                    // interval, which is replayed in full. States other than work/rest leave diff
                    // at 0.
                    diff = forward ? mTimerSettings.getTabataWorkSeconds() - mTempCount : mTempCount + mTimerSettings.getTabataRestSeconds();
                    break;
                case TABATA_REST_STARTED:
                case TABATA_REST_PAUSED:
                    diff = forward ? mTimerSettings.getTabataRestSeconds() - mTempCount : mTempCount + mTimerSettings.getTabataWorkSeconds();
                    break;
            }
            // diff is 0 for states other than work or rest, and for a forward skip when mTempCount
            // already equals the interval length; ticking is restored and nothing moves.
            if (diff == 0) {
                if (mTimer != null) {
                    mTimer = new Timer();
                    mTimer.scheduleAtFixedRate(new DeciTickTask(), 0, 100);
                }
                return;
            }

            nextState = getStateDependsOnCurrent(mTimerState, forward);
            if (nextState == null) {
                nextState = TimerState.FINISHED;
            }
            if (forward) {
                mSeconds += diff;
                // Landing on work starts a new round, e.g. a skip forward out of round 2's rest
                // gives round 3.
                if (nextState == TimerState.TABATA_WORK_PAUSED || nextState == TimerState.TABATA_WORK_STARTED)
                    mCurrentRound++;
                mInternalRounds++;
                // The deci counter moves with the seconds so that the deci listener stays in step.
                mDeciSeconds += diff * 10;

            } else {
                // The first interval has nothing before it, so the workout rewinds to zero instead
                // of subtracting diff.
                if (mInternalRounds == 0) {
                    mSeconds = 0;
                    mDeciSeconds = 0;
                } else {
                    mSeconds -= diff;
                    mDeciSeconds -= diff * 10;

                    // Stepping back from work lands in the previous round's rest, so the round
                    // falls by one.
                    if (nextState == TimerState.TABATA_REST_PAUSED || nextState == TimerState.TABATA_REST_STARTED)
                        mCurrentRound--;
                    mInternalRounds--;
                }
            }
            mTempCount = 0;

            setState(nextState);
            // A skip while paused changes the interval that resuming restores.
            if (nextState.isPaused()) mLastState = mStartedStates.get(mInternalRounds);
        }
        // Paused or finished timers receive no ticks, so the display is refreshed here. After a
        // forward skip out of the last rest, updateTimer sees mSeconds reach the total and runs
        // the finish sequence.
        if (nextState.isPaused() || nextState == TimerState.FINISHED) {
            deciUpdate();
            updateTimer();
        }
        if (mTimer != null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new DeciTickTask(), 0, 100);
        }
    }

    private void updateTimer() {
        // Ends a running work interval once mTempCount reaches the work length, e.g. 20 of 20
        // seconds, then plays a sound and a spoken cue half a second later.
        if (mTempCount % mTimerSettings.getTabataWorkSeconds() == 0 && mTimerState == TimerState.TABATA_WORK_STARTED) {
            mTempCount = 0;
            setState(TimerState.TABATA_REST_STARTED);
            mSoundPlayer.playSound(SoundPlayer.START_RELAX_SOUND, 1);
            mHandler.postDelayed(() -> mSoundPlayer.playText(mStringProvider.getResString(R.string.relaxing_phrase)), 500);
            ++mInternalRounds;
        } else if (mTimerState == TimerState.TABATA_REST_STARTED && mTempCount % mTimerSettings.getTabataRestSeconds() == 0) {
            // The cap holds the round at the repeat count when the final rest ends.
            if (mCurrentRound < mTimerSettings.getRepeate_count()) ++mCurrentRound;
            mTempCount = 0;
            // mSeconds equal to the total means the final rest has just ended, so no round cue
            // plays and the finish block below takes over; the last round gets its own phrase.
            if (mCurrentRound == mTimerSettings.getRepeate_count() && mSeconds != mEndTabataTicks) {
                mSoundPlayer.playSound(SoundPlayer.START_REP, 2);
                String phrase = mStringProvider.getResString(R.string.last_rep_phrase);
                mHandler.postDelayed(() -> mSoundPlayer.playText(phrase), 1000);
            } else if (mSeconds != mEndTabataTicks) {
                mSoundPlayer.playSound(SoundPlayer.START_REP, 2);
                String phrase = mStringProvider.getResString(R.string.rep_phrase);
                mHandler.postDelayed(() -> mSoundPlayer.playText(String.format(phrase, mCurrentRound)), 1000);
            }
            setState(TimerState.TABATA_WORK_STARTED);
            ++mInternalRounds;
        }

        // Elapsed time at or past the total, e.g. 240 of 240, finishes the workout; the tick
        // listener still receives the non-positive remainder.
        if (mSeconds >= mEndTabataTicks) {
            if (mTickListener != null) mTickListener.onTick(mEndTabataTicks - mSeconds, (int) mDeciSeconds);
            mSoundPlayer.playSound(SoundPlayer.STOP_WORKOUT_SOUND, 3);
            String workout = mStringProvider.getResString(R.string.finished_workout_phrase);
            if (!wasPlayedFinished) {
                wasPlayedFinished = true;
                mHandler.postDelayed(() -> mSoundPlayer.playText(String.format(workout, mCurrentRound)), 2500);
            }
            // stop() sets COMPLETED. The counters are reset and FINISHED is set only when a finish
            // listener exists; without one, the timer stays COMPLETED.
            stop();
            if (mFinishedTimerListener != null) {
                mFinishedTimerListener.onFinish();
                resetTimer();
                setState(TimerState.FINISHED);
            }
            return;
        } else {
            // On every second before the end, both tick listeners receive the remaining seconds
            // and the running deci count.
            if (mTickListener != null) mTickListener.onTick(mEndTabataTicks - mSeconds, (int) mDeciSeconds);
            if (mSimpleTickListener != null) mSimpleTickListener.onTick(mEndTabataTicks - mSeconds, (int) mDeciSeconds);
        }
    }

}
