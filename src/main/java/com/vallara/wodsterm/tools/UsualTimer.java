/*
 * Counts up in whole seconds and writes the count as zero-padded minutes and seconds into every
 * pair of timer views it was given. Start builds a fresh java.util.Timer whose task posts each
 * tick to the activity's UI thread, where TimerProc calls the tick callback, advances the count
 * and redraws. Stop and Pause both cancel the timer; a pause flag makes the next Start resume from
 * the current count, while a plain start restarts from zero unless the timer was built from a
 * saved count. Reset stops and zeroes the display.
 */
package com.vallara.wodsterm.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vallara.wodsterm.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UsualTimer implements ITimer {

    protected ITickCallback mOnTick;

    protected Timer m_timer;

    /**
     * Elapsed seconds; one tick adds one.
     */
    protected long mTics;

    protected List<TextView> mMinutesViews;
    protected List<TextView> mSecondsViews;

    protected boolean isPaused;

    protected Activity mAct;

    /**
     * Set only by the restoring constructor and never cleared, so no later Start resets the count
     * to zero; only Reset does.
     */
    private boolean isRestored;

    /**
     * Guards Start against scheduling a second task while one is running.
     */
    protected boolean isStarted = false;

    public UsualTimer(long tics, Activity act, ITickCallback onTick, List<View> views) {
        // The delegated constructor has already shown zero, so the saved count is drawn again
        // here.
        this(act, onTick, views);
        mTics = tics;
        UpdateView();
        isRestored = true;
    }

    public UsualTimer(Activity act, ITickCallback onTick, List<View> views) {
        mOnTick = onTick;
        mAct = act;
        mMinutesViews = new ArrayList<>();
        mSecondsViews = new ArrayList<>();
        for(View view : views) {
            // Each view must contain both timer_mins and timer_seconds, or a null would be added
            // and UpdateView would fail on it.
            mMinutesViews.add((TextView) view.findViewById(R.id.timer_mins));
            mSecondsViews.add((TextView) view.findViewById(R.id.timer_seconds));
        }
        UpdateView();
        // Start, Stop and Pause cancel this timer, so one must exist before the first Start.
        m_timer = new Timer();
    }

    // Ticks once per second; each tick is handed over to the UI thread.
    public void Start() {
        if (isStarted)
            return;
        PreStart();
        // A cancelled Timer cannot be scheduled again, so each start needs a new one. The one it
        // replaces is cancelled, so its thread ends.
        m_timer.cancel();
        m_timer = new Timer();
        // With a delay of 0, the first tick runs straight away, so the display shows one second as
        // soon as the timer starts.
        m_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TimerProc();
                    }
                });
            }
        }, 0, 1000);
        isStarted = true;
    }

    protected void TimerProc() {
        // The callback runs before the count is advanced, so it sees the value shown before this
        // tick.
        if (mAct != null)
            mOnTick.onTick();
        mTics++;
        UpdateView();
    }

    /**
     * Must run before the new timer is scheduled, so the first tick counts from the right value.
     */
    protected void PreStart() {
        if (isPaused) {
            isPaused = false;
        } else if (!isRestored) {
            mTics = 0;
        }
    }

    public void Stop() {
        m_timer.cancel();
        isStarted = false;
    }

    public void Pause() {
        m_timer.cancel();
        isPaused = true;
        isStarted = false;
    }

    protected String GetSecondsString() {
        // For example, 125 tics gives 5 here, padded to "05".
        final long seconds = mTics % 60;
        StringBuilder str = new StringBuilder();
        str.append(String.valueOf(seconds));
        if (str.length() < 2) {
            str.insert(0, "0");
        }
        return str.toString();
    }

    protected String GetMinutesString() {
        // Minutes are not wrapped at 60; 6000 tics shows "100".
        final long minutes = mTics / 60;
        StringBuilder str = new StringBuilder();
        str.append(String.valueOf(minutes));
        if (str.length() < 2) {
            str.insert(0, "0");
        }
        return str.toString();
    }

    public long getSeconds() {
        return mTics;
    }

    private void UpdateView() {
        for(TextView minutes : mMinutesViews)
            minutes.setText(GetMinutesString());
        for(TextView seconds : mSecondsViews)
            seconds.setText(GetSecondsString());
    }

    /**
     * Clears the pause flag too, so the next Start counts from zero.
     */
    public void Reset() {
        this.Stop();
        isPaused = false;
        mTics = 0;
        UpdateView();
    }
}
