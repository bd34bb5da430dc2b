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

  private static final String[] ONE = {"Morning run", "Band A", "/sdcard/Music/one.mp3"};
  private static final String[] TWO = {"Heavy lift", "Band B", "/sdcard/Music/two.mp3"};
  private static final String[] THREE = {"Cool down", "Band C", "/sdcard/Music/three.mp3"};

  private static List<String> playlist(MainActivity activity) {
    return AppHost.visibleTexts(activity.findViewById(R.id.playlist));
  }

  /** From PLAY: the add button, then the device's tracks; picks the given ones and saves. */
  private static void createPlaylist(ActivityController<MainActivity> main, String... titles) {
    AppHost.openDrawer(main.get(), R.id.nav_playlist_fragment);
    main.get().findViewById(R.id.add_tracks).performClick();
    Intent intent = shadowOf(main.get()).getNextStartedActivity();
    main.pause().stop();
    CreatePlaylistActivity create = Robolectric.buildActivity(CreatePlaylistActivity.class, intent).setup().get();
    AppHost.idle();
    RecyclerView tracks = create.findViewById(R.id.tracks);
    for (int i = 0; i < tracks.getChildCount(); i++) {
      View row = tracks.getChildAt(i);
      String title = ((TextView) row.findViewById(R.id.track_name)).getText().toString();
      for (String wanted : titles) {
        if (wanted.equals(title))
          ((CheckBox) row.findViewById(R.id.check_track)).setChecked(true);
      }
    }
    create.findViewById(R.id.create_playlist).performClick();
    assertTrue(create.isFinishing());
    main.start().resume();
    AppHost.idle();
  }

  @Test
  public void aPlaylistFromTwoDeviceTracksIsShownInPlay() {
    DeviceMedia.install(ONE, TWO, THREE);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Cool down");
    List<String> shown = playlist(main.get());
    assertEquals("[Morning run, Cool down]", shown.toString());
    assertEquals(2, main.get().getApplicationContext() instanceof WodsterApplication
        ? ((WodsterApplication) main.get().getApplication()).get_playList().length() : -1);
  }

  @Test
  public void aTrackIsDeletedFromItsMenu() {
    DeviceMedia.install(ONE, TWO);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    View first = ((RecyclerView) main.get().findViewById(R.id.playlist)).getChildAt(0);
    AppHost.popupPickTitle(first.findViewById(R.id.track_menu), main.get().getString(R.string.delete_timer));
    assertEquals("[Heavy lift]", playlist(main.get()).toString());
    WodGetter getter = new WodGetter(new DbOpener(main.get()).getReadableDatabase(), main.get().getString(R.string.wods_table_name));
    assertEquals(1, getter.getAllTracks().size());
  }

  @Test
  public void musicStartsAndPausesWithTheTimer() {
    DeviceMedia.install(ONE, TWO);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    MainActivity activity = main.get();
    new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name))
        .addTimer(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    AppHost.openDrawer(activity, R.id.timers_fragment);
    View content = activity.findViewById(R.id.flContent);
    View panel = content.findViewById(R.id.bigTimerView);
    content.findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();

    // Music on, then the second track picked from the spinner.
    panel.findViewById(R.id.enabletimerMusic).performClick();
    Spinner tracks = panel.findViewById(R.id.track_for_timer);
    assertEquals(View.VISIBLE, tracks.getVisibility());
    long now = SystemClock.uptimeMillis();
    tracks.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    tracks.setSelection(1);
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.TrackSeted, AppHost.musicPlayer().getState());

    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingResumed, AppHost.musicPlayer().getState());
    assertTrue(((WodsterApplication) activity.getApplication()).get_playProvider().isPlaying());

    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingPaused, AppHost.musicPlayer().getState());
    assertFalse(((WodsterApplication) activity.getApplication()).get_playProvider().isPlaying());
    assertEquals(1, ((WodsterApplication) activity.getApplication()).get_playList().getCurrentTrackPosition());
  }

  @Test
  public void aPickedTrackKeepsPlayingWhenTheScreenIsRebuilt() {
    DeviceMedia.install(ONE, TWO);
    ActivityController<MainActivity> main = AppHost.startMain();
    createPlaylist(main, "Morning run", "Heavy lift");
    new WodGetter(new DbOpener(main.get()).getWritableDatabase(), main.get().getString(R.string.wods_table_name))
        .addTimer(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    AppHost.openDrawer(main.get(), R.id.timers_fragment);
    View panel = main.get().findViewById(R.id.flContent).findViewById(R.id.bigTimerView);
    main.get().findViewById(R.id.flContent).findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();
    panel.findViewById(R.id.enabletimerMusic).performClick();
    Spinner tracks = panel.findViewById(R.id.track_for_timer);
    long now = SystemClock.uptimeMillis();
    tracks.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    tracks.setSelection(1);
    AppHost.runFor(600);
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(1000);
    int before = AppHost.musicPosition();
    assertTrue(before >= 800);

    // A rotation rebuilds the views; the spinner is set back to the playing track from code.
    main.recreate();
    AppHost.runFor(600);
    assertEquals(SoundPlayer.PlayerState.PlayingResumed, AppHost.musicPlayer().getState());
    assertTrue(AppHost.musicPosition() > before);
  }
}
