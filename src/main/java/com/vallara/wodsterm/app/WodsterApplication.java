package com.vallara.wodsterm.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.BillingRepository;
import com.vallara.wodsterm.app.PlayServiceProvider.PlayList;
import com.vallara.wodsterm.app.PlayServiceProvider.PlayServiceProvider;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.tools.EventCollector;

/**
 * Sets up what the screens share: preferences, the local database, the playlist and its player,
 * billing, the timers' notification channel, and the start count behind the pro offer.
 */
public class WodsterApplication extends Application {
    public static final String TIMERS_CHANNEL_ID = "com.vallara.wodsterm.app.timers";

    /**
     * Set once the new-app dialog has been offered in this process.
     */
    public boolean timerDialogShown;

    private BillingRepository mProHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder().setContext(this).build();
        new DbOpener(this).initLocalDb();

        // The player reads the playlist from this application, so the playlist comes first.
        PlayList.getInstance(this);
        PlayServiceProvider.getInstance(this);

        mProHelper = new BillingRepository(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(TIMERS_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        Prefs.putInt("startOfferCount", Prefs.getInt("startOfferCount", 0) + 1);
    }

    public EventCollector get_eventCollector() {
        return EventCollector.getEventCollector(this);
    }

    public BillingRepository get_proHelper() {
        return mProHelper;
    }

    public PlayServiceProvider get_playProvider() {
        return PlayServiceProvider.getInstance(this);
    }

    public PlayList get_playList() {
        return PlayList.getInstance(this);
    }
}
