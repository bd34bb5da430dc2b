/*
 * Checks the screen that times a WOD in progress. It covers opening the screen from a catalogue
 * card's go button, running and finishing the timer, saving the result through the result dialog,
 * and which timer kind each WOD type gets. The first test goes through the views from start to end
 * and then reads the stored result back with WodGetter. The second opens the screen for several
 * WODs in turn with showFragment and reads the timer type from TimerProviderAccessor.
 */
package com.vallara.wodsterm.app.improvedtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.AddResultDialog;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.view.NewWIPFragment;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Result;
import com.vallara.wodsterm.db.WodGetter;

import org.junit.Test;

import java.util.List;

public class NewWIPFragmentTest extends AppTest {

  /**
   * Returns the attached AddResultDialog. It fails with an AssertionError when there is none, so a
   * missing dialog is the error reported instead of a later null access.
   */
  private static AddResultDialog resultDialog(MainActivity activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof AddResultDialog)
        return (AddResultDialog) f;
    }
    throw new AssertionError("no result dialog");
  }

  @Test
  public void aWodFromItsGoButtonIsTimedAndItsResultStored() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.card(activity.findViewById(R.id.flContent), "Cinder").findViewById(R.id.go_wod).performClick();
    AppHost.idle();

    // The fragment now in the content frame is the WIP screen. It must show the WOD's name and
    // task, and a timer at 00:00 before start.
    View wip = activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
    List<String> texts = AppHost.visibleTexts(wip);
    assertTrue(texts.contains("Cinder"));
    assertTrue(texts.contains("100 Burpees"));
    assertEquals("00:00", ((TextView) wip.findViewById(R.id.timer_mins)).getText().toString());

    wip.findViewById(R.id.start_pause_timer).performClick();
    AppHost.runFor(2300);
    // Starting the timer must bring up the full-screen panel.
    View panel = wip.findViewById(R.id.bigTimerView);
    assertEquals(View.VISIBLE, panel.getVisibility());
    // The ticks come in real time: two seconds, or three on a slow machine.
    String shown = ((TextView) panel.findViewById(R.id.timer_mins)).getText().toString();
    assertTrue(shown, shown.equals("00:02") || shown.equals("00:03"));
    // The seconds are the last two characters of "mm:ss", e.g. "00:03" gives 3. That value must
    // appear both in the result form and in the stored result.
    long seconds = Long.parseLong(shown.substring(3));

    // Done opens the result dialog. The root of its OK view is the form whose seconds field must
    // already hold the elapsed time.
    panel.findViewById(R.id.done_holder).performClick();
    AppHost.idle();
    AddResultDialog dialog = resultDialog(activity);
    View form = dialog.getDialog().findViewById(R.id.add_result_ok).getRootView();
    assertEquals(shown.substring(3), ((EditText) form.findViewById(R.id.result_seconds)).getText().toString());
    form.findViewById(R.id.add_result_ok).performClick();
    AppHost.idle();

    WodGetter getter = new WodGetter(new DbOpener(activity).getReadableDatabase(), activity.getString(R.string.wods_table_name));
    IWod wod = getter.getWodByName("Cinder");
    List<Result> results = getter.GetResultsForWod(wod.Id());
    // Saving stores exactly one result with that time, marks the WOD done and shows the
    // result-added toast.
    assertEquals(1, results.size());
    assertEquals(seconds, results.get(0).get_time());
    assertTrue(wod.isDone());
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.result_added_toast)));
  }

  @Test
  public void theTimerKindFollowsTheWodType() {
    MainActivity activity = AppHost.startMain().get();
    // Each case is a WOD name, the timer type expected for it and the time shown before start.
    // Type 1 counts up from 00:00, while the other types show a set time, e.g. 20:00 for Drift,
    // the one AMRAP here.
    String[][] cases = {{"Anvil", "1", "00:00"}, {"Drift", "2", "20:00"}, {"Flint", "3", "04:00"},
        {"Harbor", "4", "10:00"}, {"Juniper", "1", "00:00"}};
    WodGetter getter = new WodGetter(new DbOpener(activity).getReadableDatabase(), activity.getString(R.string.wods_table_name));
    for (String[] c : cases) {
      // A new WIP fragment for the WOD's id replaces the content, and idling lets its presenter
      // and views be set up before they are read.
      activity.showFragment(NewWIPFragment.newInstance(getter.getWodByName(c[0]).Id()), false, false, "WIP");
      AppHost.idle();
      assertEquals(c[0], Integer.valueOf(c[1]), TimerProviderAccessor.instance().getTimerPresenter().getTimerType());
      View wip = activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
      assertEquals(c[0], c[2], ((TextView) wip.findViewById(R.id.timer_mins)).getText().toString());
      // Only an AMRAP counts rounds.
      assertEquals(c[0], c[0].equals("Drift") ? View.VISIBLE : View.GONE,
          wip.findViewById(R.id.rounds_layout).getVisibility());
    }
  }
}
