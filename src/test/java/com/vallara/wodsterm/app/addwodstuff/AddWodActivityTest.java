/*
 * Drives the screen that adds and edits a WOD, and checks what it stores by reading back through
 * WodGetter. Each test opens AddWodActivity with an intent through open, fills fields with type,
 * builds the exercise list with addExercise and saves with save. Every helper that clicks also
 * idles, so the click's work is done before the next check. An intent with a "WOD_ID" extra opens
 * a stored WOD for editing, and an empty intent opens a blank form. The first test also brings the
 * paused main activity back to see the new card.
 */
package com.vallara.wodsterm.app.addwodstuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.app.addwodstuff.views.AddWodActivity;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodGetter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AddWodActivityTest extends AppTest {

  /**
   * Builds the activity from the intent and runs it through setup to the resumed state. It then
   * idles so any work posted while loading has finished before fields are read.
   */
  private static AddWodActivity open(Intent intent) {
    AddWodActivity activity = Robolectric.buildActivity(AddWodActivity.class, intent).setup().get();
    AppHost.idle();
    return activity;
  }

  private static void type(AddWodActivity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  /**
   * Fills the reps and name fields and clicks the add button. The stored task text joins exercises
   * as "reps name" lines, each ending in a newline, e.g. "10 Burpees\n".
   */
  private static void addExercise(AddWodActivity activity, String reps, String name) {
    type(activity, R.id.reps, reps);
    type(activity, R.id.wod_new_ex_edittext, name);
    activity.findViewById(R.id.add_ex_to_wod).performClick();
    AppHost.idle();
  }

  private static void save(AddWodActivity activity) {
    activity.findViewById(R.id.add_wod_button).performClick();
    AppHost.idle();
  }

  /**
   * A new getter on the WODs table named by the string resource reads the same database the
   * activity writes to.
   */
  private static WodGetter getter(android.content.Context context) {
    return new WodGetter(new DbOpener(context).getReadableDatabase(), context.getString(R.string.wods_table_name));
  }

  @Test
  public void aWodAddedFromMyIsStoredAsOwnAndListedInMy() {
    ActivityController<MainActivity> main = AppHost.startMain();
    AppHost.openDrawer(main.get(), R.id.nav_mywods_fragment);
    main.get().findViewById(R.id.add_wod_button).performClick();
    // The add button on the My screen starts AddWodActivity, and the captured intent is used to
    // launch it directly. Main is paused and stopped as it would be when the new screen covers it.
    Intent intent = shadowOf(main.get()).getNextStartedActivity();
    main.pause().stop();

    AddWodActivity activity = open(intent);
    type(activity, R.id.wod_name, "Morning burner");
    // AMRAP shows the minutes and writes its name into the task.
    ((Spinner) activity.findViewById(R.id.task_type_selector)).setSelection(WodType.AMRAP.getValue() - 1);
    AppHost.idle();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.countdown_view).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.tabata_view).getVisibility());
    assertEquals("AMRAP", ((EditText) activity.findViewById(R.id.wod_task)).getText().toString());
    // Minutes are stored as seconds: 15 minutes must come back as 15 * 60 = 900.
    type(activity, R.id.timer_minutes, "15");
    addExercise(activity, "10", "Burpees");
    addExercise(activity, "20", "Air squats");
    save(activity);
    // A save that passes every check finishes the activity.
    assertTrue(activity.isFinishing());

    IWod stored = getter(activity).getWodByName("Morning burner");
    assertEquals("10 Burpees\n20 Air squats\n", stored.TaskText());
    assertEquals(WodType.AMRAP, stored.TaskType());
    assertEquals(15 * 60, stored.Time());

    // Main is started and resumed again, and after idling its content must hold a card with the
    // new WOD's name.
    main.start().resume();
    AppHost.idle();
    assertNotNull(AppHost.card(main.get().findViewById(R.id.flContent), "Morning burner"));
  }

  @Test
  public void editingAfterAnAddKeepsTheStoredTask() {
    AppHost.startMain();
    AddWodActivity first = open(new Intent());
    type(first, R.id.wod_name, "Ladder");
    type(first, R.id.wod_task, "5 rounds for time");
    addExercise(first, "5", "Pull-ups");
    save(first);
    IWod stored = getter(first).getWodByName("Ladder");

    // Passing the stored id as "WOD_ID" opens that WOD for editing, with its name and task filled
    // in from the database.
    AddWodActivity edit = open(new Intent().putExtra("WOD_ID", stored.Id()));
    assertEquals("Ladder", ((EditText) edit.findViewById(R.id.wod_name)).getText().toString());
    assertEquals("5 rounds for time", ((EditText) edit.findViewById(R.id.wod_task)).getText().toString());
    // The new exercise is appended after the stored one rather than replacing it.
    addExercise(edit, "10", "Push-ups");
    save(edit);

    IWod edited = getter(edit).getWodById(stored.Id());
    assertEquals("5 rounds for time", edited.Task());
    assertEquals("5 Pull-ups\n10 Push-ups\n", edited.TaskText());
    // Editing updates the existing row instead of adding one, so there is still a single own WOD.
    assertEquals(1, getter(edit).getMyWods().size());
  }

  @Test
  public void saveNeedsANameATaskAndAnExerciseOrImage() {
    AppHost.startMain();
    AddWodActivity activity = open(new Intent());
    // Saving an empty form shows the missing-name message. Each following step fills one more
    // field, and the message moves on to the next missing item, in the order name, task, then
    // exercise or photo.
    save(activity);
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.fill_wod_name)));

    type(activity, R.id.wod_name, "Nothing yet");
    save(activity);
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.fill_wod_task)));

    type(activity, R.id.wod_task, "For time");
    save(activity);
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.add_ex_or_photo)));
    // After the third refused save the activity is still open, and nothing with that name was
    // stored.
    assertFalse(activity.isFinishing());
    assertNull(getter(activity).getWodByName("Nothing yet"));
  }
}
