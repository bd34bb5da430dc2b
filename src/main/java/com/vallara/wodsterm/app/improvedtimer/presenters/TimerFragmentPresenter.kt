/*
 * Drives a data-bound workout timer screen. It holds the current TimerData, gets an ITimer for
 * that data from the provider obtained through TimerProviderAccessor, and registers itself on that
 * timer as the state, tick, deci-tick and finish listener. Timer callbacks update cached fields
 * and fire notifyPropertyChanged, so the bound getters recompute clock text, tabata labels and
 * visibility flags. init must obtain the provider; a prepareNewTimer call that comes before the
 * provider arrives is deferred to init's callback. attachView and detachView register and remove
 * the listeners, and a round counter backs the AMRAP rounds display.
 */
package com.vallara.wodsterm.app.improvedtimer.presenters

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.pixplicity.easyprefs.library.Prefs
import com.vallara.wodsterm.app.BR
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.app.addwodstuff.utils.WodType
import com.vallara.wodsterm.app.addwodstuff.utils.WodType.AMRAP
import com.vallara.wodsterm.app.addwodstuff.utils.WodType.FOR_TIME
import com.vallara.wodsterm.app.improvedtimer.TimerProviderAccessor
import com.vallara.wodsterm.app.improvedtimer.TimerService
import com.vallara.wodsterm.app.improvedtimer.interfaces.IDeciSecondsListener
import com.vallara.wodsterm.app.improvedtimer.interfaces.IOnFinishTimerListener
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimer
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimerStateChangedListener
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimerTickListener
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState.*
import com.vallara.wodsterm.app.improvedtimer.utils.TimeFormatter
import com.vallara.wodsterm.db.TimerData

/**
 * isWIP is fixed per instance; it is passed to prepareTimer and gates the rounds and done flags.
 */
class TimerFragmentPresenter(isWIP: Boolean) : BaseObservable(),
    ITimerStateChangedListener, ITimerTickListener, IOnFinishTimerListener, IDeciSecondsListener {

    private var mView: ITimerView? = null
    private var mTimerProvider: TimerService.TimerProvider? = null
    private var mData: TimerData? = null
    private var mTimer: ITimer? = null
    private var mCurrentRound = 0
    /**
     * Elapsed seconds copied from the timer on each tick and in done, and read back through
     * second.
     */
    private var mSeconds = 0
    var isBigOpened = false
    /**
     * Set by bindTimer to the timer's state, which is null when there is no timer, and replaced on
     * every state change; only the tabata label reads it.
     */
    private var mState: TimerState? = STOPPED
    private var mStringProvider: IStringProvider? = null
    /**
     * True when prepareNewTimer found no provider; init's callback clears it once it has built the
     * timer.
     */
    private var mInitLater = false
    private val mIsWIP = isWIP
    /**
     * The JvmName annotations make the binding layer see getIsMusicEnabled/setIsMusicEnabled
     * rather than the default accessor names.
     */
    @get:Bindable
    @set:Bindable
    @get:JvmName("getIsMusicEnabled")
    @set:JvmName("setIsMusicEnabled")
    var isMusicEnabled = false
    var wodType: WodType = FOR_TIME

    fun init(context: Context) {
        // With no provider yet, the provider is delivered later through the callback; otherwise it
        // is taken at once.
        if (TimerProviderAccessor.instance().provider == null) {
            TimerProviderAccessor.instance().initWithCallback(context) { provider ->
                mTimerProvider = provider
                // A timer asked for before the provider arrived is built now.
                val pending = mData
                if (mInitLater && pending != null) {
                    mInitLater = false
                    prepareNewTimer(pending)
                    notifyAllProps()
                }
            }
        } else {
            mTimerProvider = TimerProviderAccessor.instance().provider
        }
    }

    fun attachView(frg: ITimerView?, sp: IStringProvider) {
        mView = frg
        // After a detach the timer keeps running without listeners, so they are registered again
        // here and mState is refreshed.
        bindTimer()

        mStringProvider = sp
        if (isBigOpened) {
            mView?.showTimerView()
        }
        notifyAllProps()
    }

    fun detachView() {
        // The timer is not stopped here; only its listeners are removed, so callbacks stop
        // reaching the view.
        mView = null
        mStringProvider = null
        unbindTimer()
    }

    fun addTimer() {
        mView?.showAddDialog()
    }

    fun closeTimerView() {
        isBigOpened = false
        mView?.closeTimerView()
    }

    fun prepareNewTimer(data: TimerData) {
        // Stops and drops any previous timer and clears mData before the new data is stored.
        hardResetTImer()
        mData = data
        if (mTimerProvider != null) {
            // The new timer is bound at once, so its callbacks reach this presenter from the
            // start.
            mTimer = mTimerProvider?.prepareTimer(mData!!, mIsWIP)
            bindTimer()
        } else {
            // No provider has arrived from init yet, so mTimer stays null for now; init's callback
            // builds the timer when the provider arrives.
            mInitLater = true
        }
    }

    fun showTimer() {
        isBigOpened = true
        notifyAllProps()
    }

    private fun unbindTimer(){
        mTimer?.setOnStateChangedListener(null)
        mTimer?.setOnTimerTickListener(null)
        mTimer?.setOnDeciTickListener(null)
        mTimer?.setFinishedTimerListener(null)
    }

    private fun bindTimer() {
        mTimer?.setOnStateChangedListener(this)
        mTimer?.setOnTimerTickListener(this)
        mTimer?.setOnDeciTickListener(this)
        mTimer?.setFinishedTimerListener(this)
        mState = mTimer?.state
    }

    private fun notifyAllProps() {
        notifyPropertyChanged(BR.timerType)
        notifyPropertyChanged(BR.minutes)
        notifyPropertyChanged(BR.tabataTextState)
        notifyPropertyChanged(BR.tabataRoundsNote)
        notifyPropertyChanged(BR.isPaused)
        notifyPropertyChanged(BR.isPrepareVisible)
        notifyPropertyChanged(BR.currentRound)
        notifyPropertyChanged(BR.isRoundsVisible)
        notifyPropertyChanged(BR.hoursText)
        notifyPropertyChanged(BR.isHoursVisible)
    }

    override fun onStateChanged(state: TimerState?, prevState: TimerState?) {
        mState = state
        notifyAllProps()
    }

    override fun onTick(seconds: Long, milliseconds: Int) {
        // The seconds are stored before the preparation check, so countdown ticks update mSeconds
        // too.
        mSeconds = mTimer?.timerSeconds?.toInt()!!

        if (mTimer != null && mTimer?.state == PREPARATION) {
            // During preparation the seconds argument drives the progress indicator, and no clock
            // property is notified.
            mView?.setPrepareProgress(seconds.toInt())
            return
        }

        // hoursText is notified only at whole-hour marks of mSeconds (0, 3600, 7200…). Every other
        // tick notifies only isHoursVisible and minutes.
        if (mSeconds % 3600 == 0) {
            notifyPropertyChanged(BR.hoursText)
        }

        notifyPropertyChanged(BR.isHoursVisible)
        notifyPropertyChanged(BR.minutes)
    }

    /**
     * Deci-second ticks are received but nothing is done with them.
     */
    override fun onDeciTick(totalDeci: Long, value: Long) {
    }

    override fun onFinish() {
        mView?.pausePlayingWodMusic()
    }

    @Bindable
    fun getTimerType(): Int? = mData?.type

    /**
     * The rounds counter shows only in WIP mode when the workout type is AMRAP.
     */
    @Bindable
    fun getIsRoundsVisible(): Boolean = mIsWIP && wodType == AMRAP

    @Bindable
    fun getCurrentRound(): String = mCurrentRound.toString()

    fun getRoundsCount() = mCurrentRound

    fun incRound() {
        mCurrentRound++
        notifyPropertyChanged(BR.currentRound)
    }

    fun subRound() {
        // The count never drops below zero, but the notification fires either way.
        if (mCurrentRound > 0) {
            mCurrentRound--
        }
        notifyPropertyChanged(BR.currentRound)
    }

    @Bindable
    fun getTabataRoundsNote(): String {
        // The view and the string provider are set in attachView and cleared together in
        // detachView, so this check comes before the string provider is read.
        if (mView == null) return ""
        if (mData != null && mTimer != null) {
            val resString = mStringProvider!!.getResString(R.string.tabata_note_template)
            // A finished timer shows the total as both numbers (for example 8 and 8 with
            // repeate_count 8); otherwise it shows the current tabataRound against the total.
            return if (mTimer?.state == FINISHED) {
                String.format(resString, mData?.repeate_count, mData?.repeate_count)
            } else {
                String.format(resString, mTimer?.tabataRound, mData?.repeate_count)
            }
        }
        return ""
    }

    @get:Bindable
    val minutes: String
        get() {
            // Types 2 and 3 show 00:00 once finished. Types 2, 3 and 4 show totalInterval while
            // preparing or stopped. Otherwise timerSeconds is shown, except for other types during
            // preparation, which keep 00:00.
            var res = "00:00"
            if (mData == null || mTimer == null) {
                return res
            }
            if (mTimer?.state == FINISHED
                && (mData?.type == 2
                || mData?.type == 3)
            ) {
                return "00:00"
            }
            if (mData != null &&
                mTimer != null &&
                (mTimer?.state == PREPARATION || mTimer?.state == STOPPED)
            ) {
                when (mData!!.type) {
                    2, 3, 4 -> return TimeFormatter.getFormattedTime(
                        "mm:ss",
                        mData!!.totalInterval.toLong()
                    )
                }
            }
            if (mTimer != null && mTimer?.state != PREPARATION) {
                res = TimeFormatter.getFormattedTime(
                    "mm:ss",
                    mTimer!!.timerSeconds
                )
            }
            return res
        }

    @Bindable
    fun getTabataTextState(): String {
        var res = ""
        // Empty when there is no state or when the state is not a tabata work or rest state.
        if (mState == null) return res
        if (mState == TABATA_REST_PAUSED || mState == TABATA_REST_STARTED) {
            res = mStringProvider!!.getResString(R.string.restLable)
        } else if (mState == TABATA_WORK_PAUSED || mState == TABATA_WORK_STARTED) {
            res = mStringProvider!!.getResString(R.string.workLable)
        }
        return res
    }

    fun hardResetTImer() {
        unbindTimer()
        mTimer?.stop()
        mTimer = null
        mData = null
        isBigOpened = false
        // Resets the progress to the stored delay preference, which defaults to 10.
        mView?.setPrepareProgress(Prefs.getInt("proTimerDelay", 10))
        mView?.pausePlayingWodMusic()
    }

    @Bindable
    fun getIsPaused(): Boolean {
        // With no timer it reports paused, as it does for STOPPED, FINISHED and COMPLETED; other
        // states defer to isPaused().
        return if (mTimer == null) true else {
            when (mTimer?.state) {
                STOPPED, FINISHED, COMPLETED -> true
                else -> mTimer?.state?.isPaused() == true
            }
        }
    }

    @Bindable
    fun getHoursText(): String {
        if (mTimer != null && mStringProvider != null) {
            val res: String? = mStringProvider?.getResString(R.string.hour)
            // Whole hours by integer division, so 7325 seconds gives 2.
            val hour = (mTimer?.timerSeconds ?: 0L) / 3600
            return "$hour $res"
        }
        return ""
    }

    @Bindable
    fun getIsHoursVisible(): Boolean {
        // Only type 1 timers that are running, paused, finished or completed show hours, once
        // timerSeconds reaches 3600.
        if (mData?.type == 1 && mTimer != null)
            if (mTimer?.state == PAUSED
                || mTimer?.state == STARTED
                || mTimer?.state == FINISHED
                || mTimer?.state == COMPLETED
            ) {
                return mTimer?.timerSeconds?.minus(3600)!! >= 0
            }
        return false
    }

    @Bindable
    fun getIsDoneVisible(): Boolean {
        return mIsWIP
    }

    @Bindable
    fun getIsPrepareVisible(): Boolean {
        // Needs the isPro preference; with no timer the state is null, so this is false.
        return Prefs.getBoolean("isPro", false) && (mTimer?.state == PREPARATION || mTimer?.state == STOPPED)
    }

    /**
     * Acts as a toggle. STOPPED starts the timer, a running timer pauses and a paused timer
     * resumes; finished, completed and preparing timers are ignored.
     */
    fun pauseTimer() {
        if (mTimer != null) {
            if (mTimer?.state == FINISHED) return
            if (mTimer?.state == COMPLETED) return
            if (mTimer?.state == PREPARATION) return

            if (mTimer?.state == STOPPED) {
                mView?.startPlayingWodMusic()
                mTimer?.start()
                mView?.notifyTimerStarted()
                // The start path returns before the isPaused notification below and relies on
                // onStateChanged to refresh it.
                return
            } else {
                if (mTimer?.state?.isPaused() == false) {
                    mView?.pausePlayingWodMusic()
                    mTimer?.pause()
                } else {
                    mView?.notifyTimerStarted()
                    mTimer?.start()
                    mView?.startPlayingWodMusic()
                }
            }
        }
        notifyPropertyChanged(BR.isPaused)
    }

    fun reset() {
        if (mData != null) {
            // Rebuilds a fresh timer from the same data; prepareNewTimer clears mData and then
            // restores it.
            prepareNewTimer(mData!!)
        }
        mCurrentRound = 0
        notifyAllProps()
        mView?.pausePlayingWodMusic()
        mView?.reset()
    }

    fun done() {
        // Seconds are captured before stop so that second reports the final time.
        mSeconds = mTimer?.timerSeconds?.toInt()!!
        mTimer?.stop()
        mView?.wodDone()
    }

    /**
     * Reports the seconds captured at the last tick or in done, not a live reading.
     */
    val second: Long?
        get() = mSeconds.toLong()

}
