/*
 * Counts a value down by one per step from a full starting count, refreshing every minute and
 * second view after each step. TimerProc performs one step: it fires the minute callback when the
 * count reaches a multiple of 60, and at zero it stops and fires the timeout callback. PreStart
 * picks where a start begins: it resumes after a pause, keeps a restored count once, or else
 * reloads the full interval.
 */
package com.vallara.wodsterm.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class CountdownTimer extends UsualTimer {
    protected IOnMinute mOnMinute;
    private long mInterval;
    private ITimerTimeoutCallback mTimeOut;
    private boolean isRestored;

    /**
     * The millis value is stored unchanged as the current count, while countDownInterval stays the
     * full count for later starts and Reset.
     */
    public CountdownTimer(long millis, long countDownInterval, Activity act, ITickCallback callback, ITimerTimeoutCallback toCallback, List<View> views, IOnMinute onMinute) {
        this(countDownInterval, act, callback, toCallback, views, onMinute);
        mTics = millis;
        UpdateView();
        // Makes the first PreStart keep the restored count instead of reloading the full interval.
        isRestored = true;
    }

    public CountdownTimer(long countDownInterval, Activity act, ITickCallback callback, ITimerTimeoutCallback toCallback, List<View> views, IOnMinute onMinute) {
        super(act, callback, views);
        mInterval = countDownInterval;
        mTics = countDownInterval;
        mTimeOut = toCallback;
        mOnMinute = onMinute;
        UpdateView();
    }

    @Override
    protected void TimerProc() {

        // At a count of 1, one step runs the tick callback and drops the count to 0. It then fires
        // the minute callback, since 0 % 60 is 0, and times out in the check below.
        if(mTics > 0) {
            if (mAct != null) {
                mOnTick.onTick();
            }
            mTics--;

            if((mTics % 60) == 0){
                if(this.mOnMinute != null){
                    this.mOnMinute.onMinute();
                }
            }

            UpdateView();
        }

        if(mTics <= 0){
            Stop();
            mTimeOut.onTimeOut();
        }
    }

    @Override
    protected void PreStart() {
        if(this.isPaused){
            this.isPaused = false;
        }
        else if(!this.isRestored){
            mTics = mInterval;
        }
        // The restored count serves one start; later starts count the full interval again.
        this.isRestored = false;
    }

    private void UpdateView(){
        for (TextView mMinutesView : mMinutesViews) {
            mMinutesView.setText(GetMinutesString());
        }

        for (TextView mSecondsView : mSecondsViews) {
            mSecondsView.setText(GetSecondsString());
        }
    }

    @Override
    public void Reset(){
        Stop();
        isPaused = false;
        mTics = mInterval;
        UpdateView();
    }
}
