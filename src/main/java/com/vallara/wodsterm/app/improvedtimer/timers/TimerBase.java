/*
 * Provides the shared clock and state handling that concrete timers extend. A preparation
 * countdown runs on its own one-second Timer, and then startInternal starts a 100 ms Timer whose
 * tasks post onDeciTick to the Handler; every tenth deci tick calls the subclass's onTimerTick.
 * Every state change goes through setState, which posts start/stop and state-changed callbacks to
 * that same Handler. The setters store listeners in fields that subclasses read directly.
 */
package com.vallara.wodsterm.app.improvedtimer.timers;

import android.os.Handler;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IDeciSecondsListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IOnFinishTimerListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IOnServicePrepare;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IOnTimerMinuteListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStartStopListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimer;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimerStateChangedListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimerTickListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState;
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer;
import com.vallara.wodsterm.db.TimerData;

import java.util.Timer;
import java.util.TimerTask;

abstract class TimerBase implements ITimer {
    /**
     * Tick Timer; null means the timer is not ticking, and start and pause branch on that.
     */
    Timer mTimer;
    private Timer mPrepareTimer;
    TimerState mTimerState = TimerState.STOPPED;
    final TimerData mTimerSettings;
    private IOnServicePrepare mPrepareListener;
    long mPreparationSeconds;
    /**
     * Deci-second count; because it starts at 10, the first onTimerTick comes after ten deci
     * ticks, when the count reaches 20.
     */
    long mDeciSeconds = 10;
    /**
     * Built with no arguments, so it posts to the looper of the thread that creates the timer;
     * deci ticks and listener callbacks run there.
     */
    Handler mHandler = new Handler();
    IStringProvider mStringProvider;
    ITimerTickListener mTickListener;
    ITimerTickListener mSimpleTickListener;
    IOnTimerMinuteListener mOnMinute;
    IDeciSecondsListener mDeciSecondsListener;
    IOnFinishTimerListener mFinishedTimerListener;
    private ITimerStateChangedListener mListener;
    SoundPlayer mSoundPlayer;
    private IStartStopListener mStartStopListener;

    public TimerBase(TimerData timerSettings, SoundPlayer soundPlayer, IStringProvider stringProvider) {
        this.mTimerSettings = timerSettings;
        this.mSoundPlayer = soundPlayer;
        this.mStringProvider = stringProvider;
    }

    @Override
    public void onDeciTick() {
        unsafeDeciTick();
    }

    private void unsafeDeciTick() {
        // Every tenth increment, e.g. 29 → 30, counts as one second.
        mDeciSeconds++;
        if (mDeciSeconds % 10 == 0) {
            onTimerTick();
        }
    }

    /**
     * Started states notify onTimerStart; STOPPED, FINISHED and COMPLETED notify onTimerStop;
     * every state except COMPLETED goes to the state listener together with the previous state.
     * Each posted lambda checks its listener again, because the listener may be cleared before the
     * post runs.
     */
    protected void setState(TimerState timerState) {
        TimerState lastState = mTimerState;
        mTimerState = timerState;
        if (mTimerState.isStarted() && mStartStopListener != null) {
            mHandler.post(() -> {
                if (mStartStopListener != null) mStartStopListener.onTimerStart();
            });
        } else if ((mTimerState == TimerState.STOPPED || mTimerState == TimerState.FINISHED || timerState == TimerState.COMPLETED) && mStartStopListener != null) {
            mHandler.post(() -> {
                if (mStartStopListener != null) mStartStopListener.onTimerStop();
            });
        }
        if (mListener != null && timerState != TimerState.COMPLETED) {
            mHandler.post(() -> {
                if (mListener != null) mListener.onStateChanged(timerState, lastState);
            });
        }
    }

    @Override
    public void start() {
        // A fresh start from STOPPED goes through preparation and a paused timer resumes directly;
        // in any other state the call does nothing.
        if (mTimer == null && mTimerState == TimerState.STOPPED) {
            startPreparation(mTimerSettings.getPreparationTime());
        } else if (mTimerState.isPaused()) {
            startInternal();
        }
    }

    @Override
    public void pause() {
        if (mTimer != null) mTimer.cancel();
        mTimer = null;
        setState(TimerState.PAUSED);
    }

    @Override
    public void stop() {
        stopPreparation();
        if (mTimer != null) mTimer.cancel();
        mTimer = null;
        // COMPLETED makes isValid return false and is not reported to the state listener.
        setState(TimerState.COMPLETED);
    }

    @Override
    public long getDeciSeconds() {
        return mDeciSeconds;
    }

    public class DeciTickTask extends TimerTask {
        @Override
        public void run() {
            // Posting moves each tick from the Timer's background thread to the Handler's thread,
            // where the counters are updated.
            mHandler.post(TimerBase.this::onDeciTick);
        }
    }

    protected void startInternal() {
        if (mTimer != null) {
            return;
        }

        mTimer = new Timer();
        setState(TimerState.STARTED);
        mSoundPlayer.playSound(SoundPlayer.START_TIMER_SOUND, 1);
        // Ten ticks of 100 ms each make one second for unsafeDeciTick.
        mTimer.scheduleAtFixedRate(new DeciTickTask(), 0, 100);

    }

    /**
     * Gets the long representing the total time of the timer's interval.
     *
     * @return intervalTime
     */
    @Override
    public long getTotalTime() {
        return mTimerSettings.getTotalInterval();
    }

    abstract void onTimerTick();

    void onPrepareEnd() {
        startInternal();
    }

    @Override
    public void setOnStateChangedListener(ITimerStateChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setOnTimerTickListener(ITimerTickListener listener) {
        this.mTickListener = listener;
    }

    @Override
    public void setOnDeciTickListener(IDeciSecondsListener listener) {
        mDeciSecondsListener = listener;
    }

    protected void startPreparation(long prepareTime) {
        // While a countdown is running, further calls do nothing.
        if (mPrepareTimer != null) return;

        // A zero preparation time skips the countdown, the listener call and the phrase, and
        // starts at once.
        if (prepareTime == 0) {
            onPrepareEnd();
            return;
        }
        if (mPrepareListener != null)
            mPrepareListener.onPrepareStarted();
        mSoundPlayer.playText(mStringProvider.getResString(R.string.get_ready_pharase));
        setState(TimerState.PREPARATION);
        // One extra second is added because PrepareTask runs immediately and decrements before
        // reporting; e.g. 10 gives the ticks 10, 9, … 0.
        mPreparationSeconds = prepareTime + 1;
        mPrepareTimer = new Timer();
        mPrepareTimer.scheduleAtFixedRate(new PrepareTask(), 0, 1000);
    }

    /**
     * Runs the same countdown as startPreparation, but without the prepare listener, the spoken
     * phrase or the check for a countdown already running.
     */
    protected void startSetRest(long prepareTime){
        setState(TimerState.PREPARATION);
        mPreparationSeconds = prepareTime + 1;
        mPrepareTimer = new Timer();
        mPrepareTimer.scheduleAtFixedRate(new PrepareTask(), 0, 1000);
    }

    protected void stopPreparation() {
        if (mPrepareTimer != null) {
            mPrepareTimer.cancel();
            mPrepareTimer = null;
        }
    }

    @Override
    public TimerState getState() {
        return this.mTimerState;
    }

    @Override
    public void setStartStopListener(IStartStopListener startStopListener) {
        this.mStartStopListener = startStopListener;
    }

    @Override
    public void setFinishedTimerListener(IOnFinishTimerListener l) {
        this.mFinishedTimerListener = l;
    }

    protected void onPreparationTick(long tick) {
        mHandler.post(() -> {
            if (mTickListener != null) mTickListener.onTick(tick, 0);

        });
    }

    private class PrepareTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the prepare Timer's own thread; only the tick report is posted to the
            // Handler, while the sounds and onPrepareEnd are called from this thread.
            mPreparationSeconds -= 1;
            onPreparationTick(mPreparationSeconds);
            // The countdown sound plays on the last three seconds: 3, 2 and 1.
            if (mPreparationSeconds <= 3 && mPreparationSeconds >= 1) {
                mSoundPlayer.playSound(SoundPlayer.COUNTDOWN_SOUND, 1);
            }
            if (mPreparationSeconds <= 0) {
                mSoundPlayer.playSound(SoundPlayer.START_TIMER_SOUND, 1);
                // Cancelled and cleared before onPrepareEnd, so the stale reference cannot block a
                // later startPreparation.
                mPrepareTimer.cancel();
                mPrepareTimer = null;
                onPrepareEnd();

            }

        }
    }

    public void setOnMinute(IOnTimerMinuteListener listener) {
        this.mOnMinute = listener;
    }

    @Override
    public void setOnSimpleTickListener(ITimerTickListener timerTickListener) {
        this.mSimpleTickListener = timerTickListener;
    }

    /**
     * By default, interval skipping does nothing and the Tabata round queries return zero;
     * TabataTimer overrides these.
     */
    @Override
    public void prevInterval() {


    }

    @Override
    public void nextInterval() {

    }

    @Override
    public int getTabataRound() {
        return 0;
    }

    @Override
    public int getTabataRoundTime() {
        return 0;
    }

    /**
     * Reports the total length in deci-seconds, e.g. 60 s as 600, along with the current deci
     * count.
     */
    protected void deciUpdate() {
        if (mDeciSecondsListener != null)
            mDeciSecondsListener.onDeciTick(getTotalTime() * 10, mDeciSeconds);
    }

    @Override
    public boolean isValid() {
        return mTimerState != TimerState.COMPLETED;
    }

    @Override
    public void setOnServicePrepare(IOnServicePrepare listener) {
        this.mPrepareListener = listener;
    }
}
