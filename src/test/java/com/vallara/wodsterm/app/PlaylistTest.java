/*
 * Tests the playlist and how it drives music in the timer. Each test installs fake device tracks
 * through DeviceMedia and builds a playlist in CreatePlaylistActivity. It then deletes rows from
 * PLAY's popup menu or opens a stopwatch full screen with music on. createPlaylist takes the main
 * activity through pause and stop while the picker runs, and back through start and resume after
 * it saves, so later helpers work on the same resumed MainActivity. Results are read from the
 * SoundPlayer state, current track path and play position that AppHost exposes, and from
 * WodsterApplication's playlist and play provider.
 */
package com.vallara.wodsterm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.DeviceMedia;
import com.vallara.wodsterm.app.audiostuff.CreatePlaylistActivity;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.TimerData;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.service.SoundPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class PlaylistTest extends AppTest {

  /**
   * Each track is title, artist and file path; index 2 is the path the player reports as its
   * current track.
   */
  private static final String[] ONE = {"Morning run", "Band A", "/sdcard/Music/one.mp3"};
  private static final String[] TWO = {"Heavy lift", "Band B", "/sdcard/Music/two.mp3"};
  private static final String[] THREE = {"Cool down", "Band C", "/sdcard/Music/three.mp3"};

  /**
   * Returns the rows' visible texts in the order shown, which the tests compare as e.g. [Morning
   * run, Cool down].
   */
  private static List<String> playlist(MainActivity activity) {
    return AppHost.visibleTexts(activity.findViewById(R.id.playlist));
  }

  /** From PLAY: the add button, then the device's tracks; picks the given ones and saves. */
  private static void createPlaylist(ActivityController<MainActivity> main, String... titles) {
    AppHost.openDrawer(main.get(), R.id.nav_playlist_fragment);
    main.get().findViewById(R.id.add_tracks).performClick();
    // Under Robolectric the click only records the intent; the picker is built from that same
    // intent below.
    Intent intent = shadowOf(main.get()).getNextStartedActivity();
    // The main activity goes through pause and stop as it would behind the picker, and is brought
    // back at the end.
    main.pause().stop();
    CreatePlaylistActivity create = Robolectric.buildActivity(CreatePlaylistActivity.class, intent).setup().get();
    AppHost.idle();
    RecyclerView tracks = create.findViewById(R.id.tracks);
    // Only rows attached as children are checked, so a title that is not laid out would stay
    // unticked; the tests use at most three tracks.
    for (int i = 0; i < tracks.getChildCount(); i++) {
      View row = tracks.getChildAt(i);
      String title = ((TextView) row.findViewById(R.id.track_name)).getText().toString();
      for (String wanted : titles) {
        if (wanted.equals(title))
          ((CheckBox) row.findViewById(R.id.check_track)).setChecked(true);
      }
    }
    create.findViewById(R.id.create_playlist).performClick();
    // Saving the picks finishes the picker before the main screen comes back.
    assertTrue(create.isFinishing());
    main.start().resume();
    AppHost.idle();
  }

  /** From TIMERS: the first timer opened full screen; returns its panel. */
  private static View openTimer(MainActivity activity) {
    AppHost.openDrawer(activity, R.id.timers_fragment);
    View content = activity.findViewById(R.id.flContent);
    // This needs at least one timer row, so openTimerWithTrack and the last test add one to the
    // database first.
    content.findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();
    return content.findViewById(R.id.bigTimerView);
  }

  /** Adds a stopwatch and opens it with music on and the track at this position picked by touch, as the user does. */
  private static View openTimerWithTrack(MainActivity activity, int position) {
    // Writes the timer straight to the database before the timers screen is opened, so the list
    // shows it.
    new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name))
        .addTimer(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    View panel = openTimer(activity);
    panel.findViewById(R.id.enabletimerMusic).performClick();
    Spinner tracks = panel.findViewById(R.id.track_for_timer);
    long now = SystemClock.uptimeMillis();
    // The touch-down before setSelection makes the change count as a pick by the user, unlike the
    // selection the screen sets from code when it is rebuilt.
    tracks.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    tracks.setSelection(position);
    // Gives 600 ms of clock time for the pick to reach the player.
    AppHost.runFor(600);
    return panel;
  }

  /** Deletes the playlist row at this position from its menu, in PLAY. */
  private static void deleteRow(MainActivity activity, int position) {
    AppHost.openDrawer(activity, R.id.nav_playlist_fragment);
    View row = ((RecyclerView) activity.findViewById(R.id.playlist)).getChildAt(position);
    // The menu entry is found by its title, which is the same delete string used for timers.
    AppHost.popupPickTitle(row.findViewById(R.id.track_menu), activity.getString(R.string.delete_timer));
  }

  @Test
  public void aPlaylistFromTwoDeviceTracksIsShownInPlay() {
    DeviceMedia.install(ONE, TWO, THREE);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Cool down");
    List<String> shown = playlist(main.get());
    // The two ticked tracks are listed and the unticked Heavy lift is not.
    assertEquals("[Morning run, Cool down]", shown.toString());
    // If the application is not a WodsterApplication, the ternary yields -1 and the check fails
    // rather than throwing a cast error.
    assertEquals(2, main.get().getApplicationContext() instanceof WodsterApplication
        ? ((WodsterApplication) main.get().getApplication()).get_playList().length() : -1);
  }

  @Test
  public void aTrackIsDeletedFromItsMenu() {
    DeviceMedia.install(ONE, TWO);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    deleteRow(main.get(), 0);
    assertEquals("[Heavy lift]", playlist(main.get()).toString());
    WodGetter getter = new WodGetter(new DbOpener(main.get()).getReadableDatabase(), main.get().getString(R.string.wods_table_name));
    // The delete also removes the track from the database, leaving one of the two.
    assertEquals(1, getter.getAllTracks().size());
  }

  @Test
  public void musicStartsAndPausesWithTheTimer() {
    DeviceMedia.install(ONE, TWO);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    MainActivity activity = main.get();
    // Music on, then the second track picked from the spinner.
    View panel = openTimerWithTrack(activity, 1);
    assertEquals(View.VISIBLE, panel.findViewById(R.id.track_for_timer).getVisibility());
    // Picking a track only loads it; playing waits for the timer to start.
    assertEquals(SoundPlayer.PlayerState.TrackSeted, AppHost.musicPlayer().getState());

    // The same start button toggles: this click starts the timer and the music, and the next one
    // pauses both.
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingResumed, AppHost.musicPlayer().getState());
    assertTrue(((WodsterApplication) activity.getApplication()).get_playProvider().isPlaying());

    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingPaused, AppHost.musicPlayer().getState());
    assertFalse(((WodsterApplication) activity.getApplication()).get_playProvider().isPlaying());
    // Pausing keeps the playlist on the picked track, position 1.
    assertEquals(1, ((WodsterApplication) activity.getApplication()).get_playList().getCurrentTrackPosition());
  }

  @Test
  public void aPickedTrackKeepsPlayingWhenTheScreenIsRebuilt() {
    DeviceMedia.install(ONE, TWO);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    View panel = openTimerWithTrack(main.get(), 1);
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(1000);
    int before = AppHost.musicPosition();
    // After 1000 ms of run time at least 800 ms of the track has played, which leaves slack for
    // start-up.
    assertTrue(before >= 800);

    // A rotation rebuilds the views; the spinner is set back to the playing track from code.
    main.recreate();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingResumed, AppHost.musicPlayer().getState());
    // A larger position shows the track went on rather than starting over from zero.
    assertTrue(AppHost.musicPosition() > before);
  }

  @Test
  public void deletingTheTimersTrackLeavesThePickerAndTheMusicOnARemainingTrack() {
    DeviceMedia.install(ONE, TWO, THREE);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    MainActivity activity = main.get();
    openTimerWithTrack(activity, 1);

    // Row 1 holds the track the timer was set to play.
    deleteRow(activity, 1);
    assertEquals("[Morning run]", playlist(activity).toString());

    // The timer opens again with the remaining track shown, and that track plays with it.
    View panel = openTimer(activity);
    // The picker falls back to the one remaining track.
    assertEquals("Morning run", ((Spinner) panel.findViewById(R.id.track_for_timer)).getSelectedItem());
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingResumed, AppHost.musicPlayer().getState());
    // ONE[2] is the path of Morning run, so the remaining track is the one that plays.
    assertEquals(ONE[2], AppHost.musicPlayer().getCurrentTrack());
  }

  @Test
  public void deletingAnEarlierTrackKeepsTheCurrentOneShownAndPlaying() {
    DeviceMedia.install(ONE, TWO, THREE);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift", "Cool down");
    MainActivity activity = main.get();
    View panel = openTimerWithTrack(activity, 1);
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    int before = AppHost.musicPosition();

    // The playing track moves up a row; it is neither changed nor started again (the test track
    // lasts 3 s, so this is all checked before it ends).
    deleteRow(activity, 0);
    panel = openTimer(activity);
    assertEquals("Heavy lift", ((Spinner) panel.findViewById(R.id.track_for_timer)).getSelectedItem());
    assertEquals(TWO[2], AppHost.musicPlayer().getCurrentTrack());
    // The position is not below the earlier one, so the track was not restarted.
    assertTrue(AppHost.musicPosition() >= before);
  }

  @Test
  public void deletingTheLastTrackLeavesNoTrackSetUpOrPlaying() {
    DeviceMedia.install(ONE);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run");
    // With a one-track playlist, the player loads that track without any timer being opened.
    AppHost.runFor(600);
    assertEquals(ONE[2], AppHost.musicPlayer().getCurrentTrack());

    deleteRow(main.get(), 0);
    AppHost.runFor(600);
    // Deleting the only track resets the player rather than keeping the deleted file.
    assertEquals(SoundPlayer.PlayerState.TrackReseted, AppHost.musicPlayer().getState());

    // A timer started with music on then has nothing to play, and the player does not say it plays.
    new WodGetter(new DbOpener(main.get()).getWritableDatabase(), main.get().getString(R.string.wods_table_name))
        .addTimer(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    View panel = openTimer(main.get());
    panel.findViewById(R.id.enabletimerMusic).performClick();
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    // Starting with music on and an empty playlist leaves the player reset instead of in a playing
    // state.
    assertEquals(SoundPlayer.PlayerState.TrackReseted, AppHost.musicPlayer().getState());
  }
}
