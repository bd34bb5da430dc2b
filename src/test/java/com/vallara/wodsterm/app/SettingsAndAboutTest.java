/*
 * Checks, through the running main activity, that the settings switches change what other screens
 * do, and that the about screen shows the build's version and opens the store page. Each test
 * starts the main activity through AppHost and moves between screens with openDrawer. It lets
 * queued work run with idle before it looks at views. The flip helper bundles those steps for one
 * settings switch. The sounds test records beeps through Robolectric's sound pool shadow and
 * clears that record between the two runs.
 */
package com.vallara.wodsterm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.TimerData;
import com.vallara.wodsterm.db.WodGetter;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class SettingsAndAboutTest extends AppTest {

  /**
   * Opens the settings screen, clicks the switch with the given id and lets the queued work run,
   * so the new value is in effect before the caller moves to another screen.
   */
  private static void flip(MainActivity activity, int switchId) {
    AppHost.openDrawer(activity, R.id.settings_fragment);
    activity.findViewById(switchId).performClick();
    AppHost.idle();
  }

  @Test
  public void metricUnitsShowACatalogueWodInKg() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.settings_fragment);
    CompoundButton metric = activity.findViewById(R.id.settings_metric);
    // The metric switch starts off, so the single flip below turns metric units on.
    assertFalse(metric.isChecked());
    flip(activity, R.id.settings_metric);
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    // The catalogue WOD "Anvil" is found by name among the cards in the content frame, and its
    // expanded text must show the weights in kilograms.
    View card = AppHost.card(activity.findViewById(R.id.flContent), "Anvil");
    assertEquals("21 Thrusters (43/29 kg)\n21 Pull-ups",
        ((TextView) card.findViewById(R.id.wod_exapand_text)).getText().toString());
    // The switch shows the stored value.
    AppHost.openDrawer(activity, R.id.settings_fragment);
    assertTrue(((CompoundButton) activity.findViewById(R.id.settings_metric)).isChecked());
  }

  @Test
  public void theSoundsSwitchSilencesTheTimersBeep() {
    MainActivity activity = AppHost.startMain().get();
    // A timer of type 1, the stopwatch kind in the timer tests, is written straight into the
    // database so the timers screen has a row to start.
    new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name))
        .addTimer(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    AppHost.openDrawer(activity, R.id.timers_fragment);
    View content = activity.findViewById(R.id.flContent);
    // Opening the full-screen panel and pressing start are each followed by idle, so each click's
    // work has run before the next view lookup.
    content.findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();
    content.findViewById(R.id.big_timer_start).performClick();
    AppHost.idle();
    // The start beep must be recorded by the sound pool shadow before the sounds setting changes;
    // otherwise the later absence would prove nothing.
    ShadowSoundPool sounds = shadowOf(AppHost.timerSounds());
    assertTrue(sounds.wasResourcePlayed(R.raw.start_timer_beep));
    content.findViewById(R.id.close_button).performClick();
    // Closing is given 500 ms of clock so the panel is gone before the drawer moves to settings.
    AppHost.idleFor(500);

    flip(activity, R.id.settings_sounds);
    // Clearing the record here means the final check only sees sounds played after sounds were
    // switched off.
    sounds.clearPlayed();
    AppHost.openDrawer(activity, R.id.timers_fragment);
    // The content frame is looked up again after the drawer has switched screens.
    content = activity.findViewById(R.id.flContent);
    content.findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();
    content.findViewById(R.id.big_timer_start).performClick();
    AppHost.idle();
    assertFalse(sounds.wasResourcePlayed(R.raw.start_timer_beep));
  }

  @Test
  public void aboutShowsTheVersionAndRateOpensTheStorePage() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.ads);
    // The about screen sits behind the drawer entry with id ads, and its visible texts must
    // include "Version " followed by the build's version name.
    assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.flContent)).contains("Version " + BuildConfig.VERSION_NAME));
    // Earlier started activities are dropped, so the next one read is the one the rate button
    // launched.
    shadowOf(activity).clearNextStartedActivities();
    activity.findViewById(R.id.rate_button).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store link must be a view action whose data ends with "id=" and the application id.
    assertTrue(store.getDataString().endsWith("id=" + BuildConfig.APPLICATION_ID));
  }
}
