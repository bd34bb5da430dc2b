/*
 * Drives the personal-record screens under Robolectric. A record typed into AddPRActivity must
 * appear in the main activity's records list, and that list must hold one best row per exercise.
 * RecordActivity must scale the best value on its percentages page and delete from its history
 * page after a confirmation. The add form must refuse incomplete or oversized input. Rows are
 * entered through the UI or saved directly as PersonalResult objects, then checked through visible
 * texts and ActiveAndroid Select queries.
 */
package com.vallara.wodsterm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.activeandroid.query.Select;
import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.PersonalResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

public class PersonalRecordsTest extends AppTest {

  /**
   * Returns the texts AppHost.visibleTexts collects from the records list; the tests compare them
   * in order, so the order of rows and of texts within a row matters.
   */
  private static List<String> listTexts(MainActivity activity) {
    return AppHost.visibleTexts(activity.findViewById(R.id.personal_results_list));
  }

  /**
   * Opens RecordActivity for one exercise, passed under the "ex_name" extra, and calls
   * AppHost.idle before returning it.
   */
  private static RecordActivity records(String exercise) {
    RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
        new Intent().putExtra("ex_name", exercise)).setup().get();
    AppHost.idle();
    return activity;
  }

  @Test
  public void aRecordAddedIsListed() {
    ActivityController<MainActivity> main = AppHost.startMain();
    AppHost.openDrawer(main.get(), R.id.nav_personal_resulst_fragment);
    main.get().findViewById(R.id.add_result).performClick();
    // The intent the click started is taken from the Robolectric shadow and reused, so
    // AddPRActivity is built with whatever main put in it.
    Intent intent = shadowOf(main.get()).getNextStartedActivity();
    // Main is paused and stopped while the add screen is in front and restarted afterwards, so the
    // assertions check the list as main shows it after coming back.
    main.pause().stop();

    AddPRActivity add = Robolectric.buildActivity(AddPRActivity.class, intent).setup().get();
    ((TextView) add.findViewById(R.id.pr_ex)).setText("Deadlifts");
    ((TextView) add.findViewById(R.id.pr_value)).setText("140");
    ((TextView) add.findViewById(R.id.pr_descr)).setText("belt");
    add.findViewById(R.id.add_pr_button).performClick();
    assertTrue(add.isFinishing());

    main.start().resume();
    AppHost.idle();
    List<String> texts = listTexts(main.get());
    assertTrue(texts.toString(), texts.contains("Deadlifts"));
    assertTrue(texts.contains("140"));
    assertTrue(texts.contains("belt"));
  }

  @Test
  public void theListHasEachExercisesBestOrderedByValue() {
    new PersonalResult("Deadlifts", 100, "", "1 Feb 2026", 1).save();
    new PersonalResult("Deadlifts", 120, "top", "2 Feb 2026", 2).save();
    new PersonalResult("Pull-ups", 15, "", "2 Feb 2026", 2).save();
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_personal_resulst_fragment);
    List<String> texts = listTexts(activity);
    // Deadlifts has 100 and 120, yet only 120 is listed, with its note "top". Pull-ups 15 comes
    // before it, so the smaller best leads, and the blank Pull-ups description adds no entry.
    assertEquals("[Pull-ups, 15, Deadlifts, top, 120]", texts.toString());
  }

  @Test
  public void thePercentagesPageScalesTheBest() {
    AppHost.startMain();
    new PersonalResult("Deadlifts", 100, "", "1 Feb 2026", 1).save();
    new PersonalResult("Deadlifts", 120, "", "2 Feb 2026", 2).save();
    RecordActivity activity = records("Deadlifts");
    assertEquals("120", ((TextView) activity.findViewById(R.id.record_value)).getText().toString());
    RecyclerView list = activity.findViewById(R.id.percentage_list);
    assertEquals(21, list.getAdapter().getItemCount());
    List<String> texts = AppHost.visibleTexts(list);
    // The top row is 150% of the best: 120 × 1.5 = 180.0, shown with one decimal place; further
    // down, the 100% row repeats 120 as 120.0.
    assertEquals("150%", texts.get(0));
    assertEquals("180.0", texts.get(1));
    assertTrue(texts.contains("100%"));
    assertTrue(texts.contains("120.0"));
  }

  @Test
  public void deletingFromTheHistoryAsksThenRemovesTheRecord() {
    AppHost.startMain();
    new PersonalResult("Deadlifts", 100, "old", "1 Feb 2026", 1).save();
    new PersonalResult("Deadlifts", 120, "new", "2 Feb 2026", 2).save();
    RecordActivity activity = records("Deadlifts");
    ((ViewPager) activity.findViewById(R.id.record_pager)).setCurrentItem(2);
    AppHost.idle();
    RecyclerView history = activity.findViewById(R.id.records_history_list);
    List<String> texts = AppHost.visibleTexts(history);
    // Newest first.
    assertEquals("2 Feb 2026", texts.get(0));

    // The first history row is the newest, the 120 record noted "new"; its delete button only
    // asks, and AppHost.confirm accepts before the checks.
    history.getChildAt(0).findViewById(R.id.delete_record).performClick();
    AppHost.confirm();
    assertFalse(AppHost.visibleTexts(history).contains("new"));
    List<PersonalResult> left = new Select().from(PersonalResult.class).execute();
    assertEquals(1, left.size());
    assertEquals(100, left.get(0).getValue());
  }

  @Test
  public void savingNeedsAnExerciseADateAndAValue() {
    AppHost.startMain();
    AddPRActivity add = Robolectric.buildActivity(AddPRActivity.class).setup().get();
    TextView date = add.findViewById(R.id.pr_date);
    assertFalse(date.getText().toString().isEmpty());

    // Each click has one more field filled than the last and expects the next message, so the
    // checks run in order: exercise, then date, then value.
    add.findViewById(R.id.add_pr_button).performClick();
    assertTrue(AppHost.screenTexts(add).contains(add.getString(R.string.wod_new_ex)));
    ((TextView) add.findViewById(R.id.pr_ex)).setText("Deadlifts");
    date.setText("");
    add.findViewById(R.id.add_pr_button).performClick();
    assertTrue(AppHost.screenTexts(add).contains(add.getString(R.string.chose_date)));
    date.setText("3 Feb 2026");
    add.findViewById(R.id.add_pr_button).performClick();
    assertTrue(AppHost.screenTexts(add).contains(add.getString(R.string.enter_record)));
    // A value past a whole number's range is not saved either.
    ((TextView) add.findViewById(R.id.pr_value)).setText("99999999999");
    // 99999999999 is larger than Integer.MAX_VALUE, 2147483647; the screen must stay open, and the
    // table must still be empty after all four clicks.
    add.findViewById(R.id.add_pr_button).performClick();
    assertFalse(add.isFinishing());
    assertTrue(new Select().from(PersonalResult.class).execute().isEmpty());
  }

  @Test
  public void recordsPickedForLateDecemberAndEarlyJanuaryStayApart() {
    AppHost.startMain();
    // Calendar months start at 0, so DECEMBER is 11 and JANUARY is 0; each record's value is its
    // day number, which tells the rows apart after sorting.
    int[][] days = {{2025, Calendar.DECEMBER, 17}, {2026, Calendar.JANUARY, 3}};
    for (int[] day : days) {
      AddPRActivity add = Robolectric.buildActivity(AddPRActivity.class).setup().get();
      // The date field's click shows the picker; its onDateSet is then called directly with a null
      // picker view, as if the user chose that day.
      add.findViewById(R.id.pr_date).performClick();
      AppHost.idle();
      ((DateDialog) add.getSupportFragmentManager().findFragmentByTag("datePicker")).onDateSet(null, day[0], day[1], day[2]);
      ((TextView) add.findViewById(R.id.pr_ex)).setText("Deadlifts");
      ((TextView) add.findViewById(R.id.pr_value)).setText(String.valueOf(day[2]));
      add.findViewById(R.id.add_pr_button).performClick();
      assertTrue(add.isFinishing());
    }
    // Ordered by the timestamp column, 17 December 2025 must come before 3 January 2026; ordering
    // by day alone would put 3 first, and by month alone January (0) would precede December (11).
    List<PersonalResult> saved = new Select().from(PersonalResult.class).orderBy("timestamp").execute();
    assertEquals(2, saved.size());
    assertEquals(17, saved.get(0).getValue());
    assertEquals(3, saved.get(1).getValue());
  }
}
