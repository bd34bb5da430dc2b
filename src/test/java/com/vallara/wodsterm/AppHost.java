package com.vallara.wodsterm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Messenger;
import android.speech.tts.TextToSpeech;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.android.material.navigation.NavigationView;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.app.improvedtimer.TimerProviderAccessor;
import com.vallara.wodsterm.app.improvedtimer.TimerService;
import com.vallara.wodsterm.service.AppService;
import com.vallara.wodsterm.service.SoundPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a run (Robolectric stands in for the device; with robolectric.bindRealServices
 * it binds the app's real services): the process-wide singletons of one run are cleared before
 * the next, as a new process would have them.
 */
public final class AppHost {
  private AppHost() {
  }

  /** The timer service the host bound, reached through the binder it handed out. */
  public static TimerService timerService() {
    return (TimerService) outer(TimerProviderAccessor.instance().getProvider());
  }

  /** The music service's player, reached through the binder it handed out. */
  public static SoundPlayer musicPlayer() {
    Object provider = ((WodsterApplication) RuntimeEnvironment.getApplication()).get_playProvider();
    Messenger messenger = (Messenger) field(provider, "_messanger");
    AppService service = (AppService) outer(outer(messenger.getBinder()));
    return (SoundPlayer) field(service, "_player");
  }

  /** How far into its track the music service's player is, in ms. */
  public static int musicPosition() {
    return ((MediaPlayer) field(musicPlayer(), "_player")).getCurrentPosition();
  }

  /** The sound pool the timers play their beeps from. */
  public static SoundPool timerSounds() {
    return (SoundPool) field(field(timerService(), "mSoundPlayer"), "mPool");
  }

  /** The voice the timers speak with. */
  public static TextToSpeech timerVoice() {
    return (TextToSpeech) field(field(timerService(), "mSoundPlayer"), "mTts");
  }

  private static Object outer(Object inner) {
    return field(inner, "this$0");
  }

  private static Object field(Object owner, String name) {
    try {
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Starts the program for an account that owns the pro upgrade (the store stand-in, set by a test). */
  public static ActivityController<MainActivity> startPaid() {
    com.android.billingclient.api.TestStore.ownPro();
    idle();
    return startMain();
  }

  public static ActivityController<MainActivity> startMain() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller;
  }

  /** Lets the main thread's clock run on, with the frames and timers due in that time. */
  public static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
  }

  /**
   * Lets a running timer count: its ticks come from a real-time thread, so the test waits in real
   * time and moves the main thread's clock along with it.
   */
  public static void runFor(long millis) {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      idleFor(50);
    }
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Picks a drawer item as the user does and lets the new screen settle. */
  public static void openDrawer(MainActivity activity, int itemId) {
    activity.selectDrawerItem(((NavigationView) activity.findViewById(R.id.nvView)).getMenu().findItem(itemId));
    idle();
  }

  /** The card (a RecyclerView row) whose wod_name_in_item reads name, or null. */
  public static View card(View root, String name) {
    List<View> found = new ArrayList<>();
    root.findViewsWithText((ArrayList<View>) (List<?>) found, name, View.FIND_VIEWS_WITH_TEXT);
    for (View view : found) {
      if (view.getId() == R.id.wod_name_in_item && ((TextView) view).getText().toString().equals(name)) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView))
          row = (View) row.getParent();
        return row;
      }
    }
    return null;
  }

  /** Clicks the view and picks the item of the popup menu it opened. */
  public static void popupPick(View anchor, int itemId) {
    pick(anchor, item -> item.getItemId() == itemId);
  }

  /** Clicks the view and picks the popup menu's item with this title. */
  public static void popupPickTitle(View anchor, String title) {
    pick(anchor, item -> item.getTitle().toString().equals(title));
  }

  private static void pick(View anchor, java.util.function.Predicate<MenuItem> wanted) {
    ListView list = openPopup(anchor);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (wanted.test((MenuItem) list.getAdapter().getItem(i))) {
        list.performItemClick(null, i, i);
        idle();
        return;
      }
    }
    throw new AssertionError("no such item in the popup menu");
  }

  /** The titles the popup menu opened from the view offers. */
  public static List<String> popupTitles(View anchor) {
    ListView list = openPopup(anchor);
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++)
      titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    idle();
    return titles;
  }

  private static ListView openPopup(View anchor) {
    anchor.performClick();
    idle();
    return findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
  }

  private static ListView findList(View view) {
    if (view instanceof ListView)
      return (ListView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView list = findList(((ViewGroup) view).getChildAt(i));
        if (list != null)
          return list;
      }
    }
    return null;
  }

  /** Answers the dialog on screen with its positive button. */
  public static void confirm() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** The texts the activity shows now, snackbars included. */
  public static List<String> screenTexts(Activity activity) {
    idle();
    return visibleTexts(activity.getWindow().getDecorView());
  }

  /**
   * Clears the process-wide state of the app, the stand-ins and the snackbars' manager (which still
   * held the last test's snackbar as the one showing), and stops a running timer: its ticks come
   * from a real-time thread that the end of a process would end, and would reach the next test.
   */
  public static void resetProcess() {
    TimerService.TimerProvider timers = TimerProviderAccessor.instance().getProvider();
    if (timers != null && timers.getTimer() != null)
      timers.getTimer().stop();
    clear("com.vallara.wodsterm.app.PlayServiceProvider.PlayList", "_instance");
    clear("com.vallara.wodsterm.app.PlayServiceProvider.PlayServiceProvider", "_instance");
    clear("com.vallara.wodsterm.app.improvedtimer.TimerProviderAccessor", "mInstance");
    clear("com.vallara.wodsterm.tools.SoundPlayer", "_instance");
    clear("com.vallara.wodsterm.app.OneWodResultsFragment", "m_wgetter");
    clear("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
    FirebaseAuth.getInstance().signOut();
    FirebaseDatabase.getInstance().getReference().setValue(null);
    com.android.billingclient.api.TestStore.reset();
  }

  private static void clear(String className, String field) {
    try {
      Field f = Class.forName(className).getDeclaredField(field);
      f.setAccessible(true);
      f.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The texts of the visible TextViews under a view, in tree order. */
  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE)
      return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0)
      texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++)
        collect(group.getChildAt(i), texts);
    }
  }
}
