/*
 * Runs workout timers in a bound service and mirrors their state in a lock-screen notification.
 * Clients get a TimerProvider binder from onBind, which first sets up the lock-screen helper,
 * sound player, notification manager and play-service provider. prepareTimer then replaces the
 * current timer with a new one wired back to this service. The timer's start, stop, tick and
 * prepare events, plus the lock-screen start/pause control, drive the foreground state,
 * notification text, music and a partial wake lock.
 */
package com.vallara.wodsterm.app.improvedtimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.vallara.wodsterm.app.PlayServiceProvider.PlayServiceProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IOnServicePrepare;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStartStopListener;
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimer;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimerTickListener;
import com.vallara.wodsterm.app.improvedtimer.lockscreen.IRemoteControlHandler;
import com.vallara.wodsterm.app.improvedtimer.lockscreen.LockscreenHelper;
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer;
import com.vallara.wodsterm.app.improvedtimer.timers.TimerFactory;
import com.vallara.wodsterm.app.improvedtimer.utils.TimeFormatter;
import com.vallara.wodsterm.db.TimerData;

public class TimerService extends Service implements IStartStopListener, IRemoteControlHandler, IStringProvider, ITimerTickListener, IOnServicePrepare {
    private static final String PAUSE_TIMER_CONTROL = "com.thebesttimer.sampledev.timer.PAUSE_TIMER";
    private static final int NOTIFICATION_ID = 543158;
    /**
     * One binder instance goes to every client, so all bound clients share the same timer.
     */
    private final IBinder mBinder = new TimerProvider();
    private ITimer mTimer;
    private SoundPlayer mSoundPlayer;
    private PlayServiceProvider mPlayerProvider;
    private LockscreenHelper mLockHelper;
    private NotificationManager mNotificationManager;
    private PowerManager.WakeLock wakelock;

    @Override
    public IBinder onBind(Intent intent) {
        // init runs before the binder is handed out, so the sound player passed to the timer
        // factory already exists.
        init();
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        }
    }

    private void init() {
        // init runs on both bind and start commands, so these null checks make each helper,
        // including the lock-screen registration, happen once.
        if (mLockHelper == null) {
            mLockHelper = new LockscreenHelper(this);
            mLockHelper.init(this);
        }

        if (mSoundPlayer == null) {
            mSoundPlayer = new SoundPlayer(getApplicationContext());
        }

        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }

        if (mPlayerProvider == null) {
            mPlayerProvider = PlayServiceProvider.getInstance(this);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver that init registered goes with the service.
        if (mLockHelper != null) {
            mLockHelper.Deinit(this);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init();
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTimerStart() {
        // Wake lock is held for at most two hours
        if (wakelock != null && !wakelock.isHeld()) {
            // 120 * 60 * 1000 = 7,200,000 ms. The isHeld check keeps a single hold, so the one
            // release on stop or task removal frees it.
            wakelock.acquire(120 * 60 * 1000);
        }

        // Puts the service in the foreground with the timer's seconds formatted as mm:ss. The flag
        // is true while running and false after a pause, as onStartPauseClicked shows.
        startForeground(NOTIFICATION_ID,
                mLockHelper.getNotification(
                        this,
                        TimeFormatter.getFormattedTime("mm:ss", mTimer.getTimerSeconds()),
                        true));
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d("DEVLOG", "onTaskRemoved");

        stopForeground(true);
        if (mSoundPlayer != null) {
            mSoundPlayer.shutdown();
        }

        if (mTimer != null) {
            mTimer.stop();
            // Dropping the timer makes a later start/pause press or tick take the onTimerStop
            // path.
            mTimer = null;
        }

        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
        }
    }

    @Override
    public void onTimerStop() {
        Log.d("DEVLOG", "STOP");
        // Passing true also removes the notification that startForeground posted.
        stopForeground(true);

        if (mPlayerProvider != null) {
            // Playback is reset only if it is playing now.
            if (mPlayerProvider.isPlaying()) {
                mPlayerProvider.resetPlaying();
            }
        }

        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
        }
    }

    @Override
    public void onStartPauseClicked() {
        Notification notification;
        // With no timer, a lock-screen press only ends foreground state, music and the wake lock.
        if (mTimer == null) {
            onTimerStop();
            return;
        }

        if (mTimer.getState().isStarted()) {
            if (mPlayerProvider != null) {
                mPlayerProvider.pausePlaying();
            }
            mTimer.pause();
            notification = mLockHelper.getNotification(
                    this,
                    TimeFormatter.getFormattedTime("mm:ss", mTimer.getTimerSeconds()),
                    false);

            mNotificationManager.notify(NOTIFICATION_ID, notification);

        } else if (mTimer.getState().isPaused()) {
            mTimer.start();

            // Music restarts only when the provider reports that it needs resuming.
            if (mPlayerProvider != null && mPlayerProvider.getNeedToResume()) {
                mPlayerProvider.resumePlaying();
            }

            notification = mLockHelper.getNotification(
                    this,
                    TimeFormatter.getFormattedTime("mm:ss", mTimer.getTimerSeconds()),
                    true);

            // Notifying with the same id replaces the foreground notification in place.
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public String getResString(int id) {
        return this.getString(id);
    }

    @Override
    public void onTick(long interval, int seconds) {
        if (mTimer == null) {
            Log.d("DEVLOG", "BLET");
            onTimerStop();
            return;
        }

        Log.d("DEVLOG", "onTick");
        Notification notification = mLockHelper.getNotification(
                this,
                TimeFormatter.getFormattedTime("mm:ss", mTimer.getTimerSeconds()),
                true);

        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onPrepareStarted() {
        if (wakelock != null && !wakelock.isHeld()) {
            // This acquires the same two-hour lock as onTimerStart, so the CPU stays awake during
            // preparation, and onTimerStart's isHeld check then skips a second acquire.
            wakelock.acquire(120 * 60 * 1000);
        }
    }

    public class TimerProvider extends Binder {
        /**
         * This is null until prepareTimer is first called, then holds the isWip flag of the latest
         * call.
         */
        private Boolean mLastTimerWasWip = null;
        public ITimer prepareTimer(TimerData data, Boolean isWip) {
            mLastTimerWasWip = isWip;
            return createTimer(data);
        }

        public ITimer getTimer() {
            return mTimer;
        }

        public Boolean isLastTimerWasWip() {
            return mLastTimerWasWip;
        }
    }

    private ITimer createTimer(TimerData data) {
        // The old timer is stopped before replacement, so two timers never run at once.
        if (mTimer != null) {
            mTimer.stop();
        }

        mTimer = null;
        mTimer = TimerFactory.createTimer(data, mSoundPlayer, this);
        // Registers this service for the start/stop, tick and prepare events that drive the
        // notification and wake lock.
        mTimer.setStartStopListener(this);
        mTimer.setOnSimpleTickListener(this);
        mTimer.setOnServicePrepare(this);
        return mTimer;
    }
}
