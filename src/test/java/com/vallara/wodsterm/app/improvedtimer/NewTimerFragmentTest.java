/*
 * Exercises the timers screen: adding, editing and deleting timers through the dialog; how each
 * timer kind counts; the foreground notification and its pause action; tabata interval skips; and
 * the EMOM cue sound. openTimers starts the main activity, writes the given TimerData rows
 * straight into the database and then opens the timers screen. timerRow finds a listed timer by
 * its shown name, and startTimer opens that row's full-screen panel and presses start. Ticks
 * follow the real clock through AppHost.runFor, so the time checks allow a second of slack.
 */
package com.vallara.wodsterm.app.improvedtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.AddTimerDialog;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.app.improvedtimer.interfaces.ITimer;
import com.vallara.wodsterm.app.improvedtimer.interfaces.TimerState;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.TimerData;
import com.vallara.wodsterm.db.WodGetter;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class NewTimerFragmentTest extends AppTest {

  /**
   * Returns the root view of an attached AddTimerDialog that has a view, or null. A null result is
   * how the tests see that the dialog has closed.
   */
  private static View dialogView(MainActivity activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof AddTimerDialog && f.getView() != null)
        return f.getView();
    }
    return null;
  }

  /**
   * Timers are written before the drawer opens the timers screen, so the list built for that
   * screen already holds them.
   */
  private static MainActivity openTimers(TimerData... timers) {
    MainActivity activity = AppHost.startMain().get();
    WodGetter getter = new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name));
    for (TimerData timer : timers)
      getter.addTimer(timer);
    AppHost.openDrawer(activity, R.id.timers_fragment);
    return activity;
  }

  private static View timerRow(MainActivity activity, String name) {
    View content = activity.findViewById(R.id.flContent);
    // The list's touchable views are parts of rows. Walking up the parents from one until a view
    // holds a timerName finds its whole row, whose name is then compared. The first exact match is
    // returned, and null means no row shows that name.
    for (View row : content.findViewById(R.id.timers_list).getTouchables()) {
      View parent = row;
      while (parent.findViewById(R.id.timerName) == null)
        parent = (View) parent.getParent();
      if (((TextView) parent.findViewById(R.id.timerName)).getText().toString().equals(name))
        return parent;
    }
    return null;
  }

  /**
   * The full-screen timer panel inside the content frame; shown reads the text of one view inside
   * it.
   */
  private static View panel(MainActivity activity) {
    return activity.findViewById(R.id.flContent).findViewById(R.id.bigTimerView);
  }

  private static String shown(MainActivity activity, int id) {
    return ((TextView) panel(activity).findViewById(id)).getText().toString();
  }

  /**
   * Idling after each click makes sure the panel is on screen before start is pressed, and that
   * the timer is running when this returns.
   */
  private static void startTimer(MainActivity activity, String name) {
    timerRow(activity, name).findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();
    panel(activity).findViewById(R.id.big_timer_start).performClick();
    AppHost.idle();
  }

  @Test
  public void aTimerAddedThroughTheDialogIsListed() {
    MainActivity activity = openTimers();
    activity.findViewById(R.id.add_timer).performClick();
    AppHost.idle();
    View dialog = dialogView(activity);
    ((Spinner) dialog.findViewById(R.id.timer_type_selector)).setSelection(1);
    AppHost.idle();
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.countdown_view).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.tabata_view).getVisibility());
    ((TextView) dialog.findViewById(R.id.timer_name)).setText("Ten minutes");
    ((TextView) dialog.findViewById(R.id.timer_minutes)).setText("10");
    dialog.findViewById(R.id.add_timer_ok).performClick();
    AppHost.idle();
    // A filled-in OK closes the dialog, so no dialog view remains, and the new row is listed.
    assertNull(dialogView(activity));
    assertNotNull(timerRow(activity, "Ten minutes"));

    // Edit shows the stored values; delete removes the row.
    AppHost.popupPick(timerRow(activity, "Ten minutes").findViewById(R.id.timer_menu), R.id.edit);
    assertEquals("10", ((TextView) dialogView(activity).findViewById(R.id.timer_minutes)).getText().toString());
    dialogView(activity).findViewById(R.id.add_timer_cancel).performClick();
    AppHost.idle();
    AppHost.popupPick(timerRow(activity, "Ten minutes").findViewById(R.id.timer_menu), R.id.delete);
    assertNull(timerRow(activity, "Ten minutes"));
  }

  @Test
  public void theDialogNeedsAName() {
    MainActivity activity = openTimers();
    activity.findViewById(R.id.add_timer).performClick();
    AppHost.idle();
    dialogView(activity).findViewById(R.id.add_timer_ok).performClick();
    AppHost.idle();
    // With no name, OK leaves the dialog open and no timer row is written.
    assertNotNull(dialogView(activity));
    WodGetter getter = new WodGetter(new DbOpener(activity).getReadableDatabase(), activity.getString(R.string.wods_table_name));
    assertEquals(0, getter.getTimers().getCount());
  }

  @Test
  public void eachKindShowsItsTimeAfterTwoSeconds() {
    // The fourth argument is the start value, as the update check in WodGetterTest shows. After
    // about 2.5 s the countdown from 60 should read 58 and the EMOM from 120 should read 118. The
    // 16 s tabata should read 14.
    MainActivity activity = openTimers(
        new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10),
        new TimerData(0, "Minute", 2, 60, 0, 0, 20, 10),
        new TimerData(0, "Intervals", 3, 0, 0, 2, 5, 3),
        new TimerData(0, "Every minute", 4, 120, 0, 0, 20, 10));
    // The stopwatch counts up; countdown, tabata (2 x (5 + 3) s) and EMOM count down; the ticks come in real time, so a
    // second either way is allowed.
    Object[][] cases = {{"Watch", 2}, {"Minute", 58}, {"Intervals", 14}, {"Every minute", 118}};
    for (Object[] c : cases) {
      startTimer(activity, (String) c[0]);
      // 2500 ms lets two whole ticks pass with room to spare. The panel reads "mm:ss", which is
      // turned into seconds, e.g. "01:58" gives 1 * 60 + 58 = 118.
      AppHost.runFor(2500);
      String[] time = shown(activity, R.id.timer_mins).split(":");
      int seconds = Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
      assertTrue(c[0] + " shows " + seconds, Math.abs(seconds - (int) c[1]) <= 1);
      // At 2.5 s the tabata is in the work phase of round "1 of 2". After 3.5 s more, at 6 s, it
      // is past the 5 s of work and shows rest.
      if (c[0].equals("Intervals")) {
        assertEquals(activity.getString(R.string.workLable), shown(activity, R.id.tabata_state));
        assertEquals("1 of 2", shown(activity, R.id.tabata_note));
        AppHost.runFor(3500);
        assertEquals(activity.getString(R.string.restLable), shown(activity, R.id.tabata_state));
      }
      // Each case closes its panel and waits 500 ms for it to be hidden, so the next timer starts
      // from its own row.
      panel(activity).findViewById(R.id.close_button).performClick();
      AppHost.idleFor(500);
      assertEquals(View.GONE, panel(activity).getVisibility());
    }
  }

  @Test
  public void theNotificationShowsTheTimeAndItsButtonPausesTheTimer() {
    MainActivity activity = openTimers(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    startTimer(activity, "Watch");
    AppHost.runFor(1300);
    // After just over a second, the timer service has a foreground notification on the timers
    // channel, and that channel is registered with the notification manager.
    Notification notification = shadowOf(AppHost.timerService()).getLastForegroundNotification();
    assertNotNull(notification);
    assertEquals(WodsterApplication.TIMERS_CHANNEL_ID, notification.getChannelId());
    assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel(WodsterApplication.TIMERS_CHANNEL_ID));

    // Sending the START_PAUSE_BUTTON action stands for pressing the notification's button. The
    // first one pauses, so the shown time holds over 1.3 s and the presenter reports paused, and
    // the second one resumes.
    activity.sendBroadcast(new Intent("com.thebesttimer.sampleauthor.timer.START_PAUSE_BUTTON"));
    AppHost.idle();
    String paused = shown(activity, R.id.timer_mins);
    AppHost.runFor(1300);
    assertEquals(paused, shown(activity, R.id.timer_mins));
    assertTrue(TimerProviderAccessor.instance().getFragmentTimerPresenter().getIsPaused());

    activity.sendBroadcast(new Intent("com.thebesttimer.sampleauthor.timer.START_PAUSE_BUTTON"));
    AppHost.runFor(1300);
    assertFalse(TimerProviderAccessor.instance().getFragmentTimerPresenter().getIsPaused());
  }

  @Test
  public void tabataSkipsKeepTheClockOnTheIntervalShown() {
    openTimers();
    // The provider builds a tabata timer directly, without the views. It is started and paused at
    // once, so the skips below act on a paused timer.
    ITimer tabata = TimerProviderAccessor.instance().getProvider().prepareTimer(new TimerData(0, "Intervals", 3, 0, 0, 2, 5, 3), false);
    tabata.start();
    tabata.pause();
    // A skip while paused is the interval that resuming runs.
    tabata.nextInterval();
    tabata.start();
    assertEquals(TimerState.TABATA_REST_STARTED, tabata.getState());
    // Back from the rest's start, the work before it runs again from the full time.
    tabata.prevInterval();
    assertEquals(TimerState.TABATA_WORK_STARTED, tabata.getState());
    // 16 s is the whole tabata, 2 rounds of 5 + 3 s, so stepping back to the first work interval
    // puts the clock at its start.
    assertEquals(16, tabata.getTimerSeconds());
  }

  @Test
  public void anEmomMinuteIsCuedWithTheEmomSound() {
    // 1:01 reaches a whole minute left after its first second.
    MainActivity activity = openTimers(new TimerData(0, "Every minute", 4, 61, 0, 0, 20, 10));
    startTimer(activity, "Every minute");
    AppHost.runFor(1600);
    ShadowSoundPool sounds = shadowOf(AppHost.timerSounds());
    // At that whole-minute mark the EMOM cue plays and the stop beep does not.
    assertTrue(sounds.wasResourcePlayed(R.raw.emom_sound));
    assertFalse(sounds.wasResourcePlayed(R.raw.stop_timer_beep));
  }
}
