package com.vallara.wodsterm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.improvedtimer.TimerService;
import com.vallara.wodsterm.service.AppService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a run (Robolectric stands in for the device): the bound services get their
 * real binders, and the process-wide singletons of one run are cleared before the next, as a new
 * process would have them.
 */
public final class AppHost {
  private AppHost() {
  }

  public static void registerServices() {
    Application app = RuntimeEnvironment.getApplication();
    register(app, TimerService.class);
    register(app, AppService.class);
  }

  private static void register(Application app, Class<? extends Service> type) {
    Intent intent = new Intent(app, type);
    Service service = Robolectric.setupService(type);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
  }

  public static ActivityController<MainActivity> startMain() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clears the app's and the stand-ins' process-wide state. */
  public static void resetProcess() {
    clear("com.vallara.wodsterm.app.PlayServiceProvider.PlayList", "_instance");
    clear("com.vallara.wodsterm.app.PlayServiceProvider.PlayServiceProvider", "_instance");
    clear("com.vallara.wodsterm.app.improvedtimer.TimerProviderAccessor", "mInstance");
    clear("com.vallara.wodsterm.tools.SoundPlayer", "_instance");
    clear("com.vallara.wodsterm.app.OneWodResultsFragment", "m_wgetter");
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
