/*
 * Builds the timer's notification from a custom layout that shows a line of text and a start/pause
 * button, and relays taps on that button to an IRemoteControlHandler. The button's click sends a
 * broadcast with a fixed action string. The receiver that init registers catches that broadcast
 * and posts the handler call through mLocalHandler. Taps reach the handler only between init and
 * Deinit. getNotification builds a fresh Notification on every call and chooses the builder API
 * from the platform version.
 */
package com.vallara.wodsterm.app.improvedtimer.lockscreen;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;

public class LockscreenHelper {

    /**
     * Used both by the IntentFilter in init and by the button's broadcast PendingIntent; if the
     * two differ, taps no longer reach the receiver.
     */
    private static final String START_PAUSE_BUTTON = "com.thebesttimer.sampleauthor.timer.START_PAUSE_BUTTON";
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so this class
     * must be created on a thread that has one, or construction throws.
     */
    private Handler mLocalHandler = new Handler();
    private String mLastText = "";
    private BroadcastReceiver mRemoteViewsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (START_PAUSE_BUTTON.equals(action)) {
                // Defers the handler call to mLocalHandler's thread instead of running it inside
                // onReceive.
                mLocalHandler.post(() -> {
                    // The constructor accepts any value, so a null handler simply makes taps do
                    // nothing.
                    if (mRemoteControlHandler != null) {
                        mRemoteControlHandler.onStartPauseClicked();
                    }
                });
            }
        }
    };
    private boolean mLastPauseIcon = true;
    private IRemoteControlHandler mRemoteControlHandler;

    public LockscreenHelper(IRemoteControlHandler remoteControlHandler) {
        mRemoteControlHandler = remoteControlHandler;
    }

    public void init(Context context) {
        IntentFilter actions = new IntentFilter();
        actions.addAction(START_PAUSE_BUTTON);
        // Until this registration runs, broadcasts from the button are not received.
        context.registerReceiver(mRemoteViewsReceiver, actions);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
     * call this exactly once after each init.
     */
    public void Deinit(Context context) {
        context.unregisterReceiver(mRemoteViewsReceiver);
    }

    public Notification getNotification(Context context, String text, boolean pauseIcon) {
        mLastText = text;
        mLastPauseIcon = pauseIcon;
        return build(context, text, pauseIcon);
    }

    private Notification build(Context context, String text, boolean pauseIcon) {

        // Tapping the notification body launches MainActivity as a launcher intent;
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from outside an activity.
        Intent intent = new Intent(context, MainActivity.class);

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, each rebuild reuses the matching
        // PendingIntent and replaces its extras rather than creating another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        remoteViews.setImageViewResource(R.id.image, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.text, text);
        remoteViews.setImageViewResource(R.id.play_pause_button,
                pauseIcon ? R.drawable.pause_icon : R.drawable.start_icon);
        remoteViews.setOnClickPendingIntent(R.id.play_pause_button, createIntentForUIElement(context, START_PAUSE_BUTTON));

        // From Android O on, a notification must name a channel to be shown. setOnlyAlertOnce
        // keeps repeated rebuilds from alerting again after the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, WodsterApplication.TIMERS_CHANNEL_ID)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText("Timer")
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setSmallIcon(R.drawable.ic_stat_w)
                            .setWhen(System.currentTimeMillis())
                            .setContentIntent(pendingIntent)
                            .setContent(remoteViews)
                            .setOnlyAlertOnce(true);
            return builder.build();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Timer")
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.ic_stat_w)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setContent(remoteViews);
            return builder.build();
        } else {
            // Before Lollipop setVisibility does not exist, so that call is omitted and the
            // launcher mipmap serves as the small icon.
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("Timer")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setContent(remoteViews);
            return builder.build();
        }
    }

    /**
     * The broadcast carries only the action, so every call for the same action gives an equivalent
     * PendingIntent that the receiver in init matches.
     */
    private PendingIntent createIntentForUIElement(Context context, String action) {
        return PendingIntent.getBroadcast(context, 0,
                new Intent(action), 0);
    }
}
