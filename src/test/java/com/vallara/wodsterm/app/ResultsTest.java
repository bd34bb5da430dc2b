/*
 * Tests logging results and listing them. Results enter either through AddResultDialog, opened
 * from a search card's popup menu, or straight through WodGetter.addWodResult. They are read back
 * on RESULTS, where a wod's card opens a tab host whose second tab lists that wod's results. The
 * tests check the count on a wod's row, that removing its last result drops the wod, that recycled
 * rows hide fields their own result lacks, and which inputs the dialog shows per wod.
 */
package com.vallara.wodsterm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.db.WodResult;

import org.junit.Test;

import java.util.List;

public class ResultsTest extends AppTest {

  private static View content(MainActivity activity) {
    return activity.findViewById(R.id.flContent);
  }

  /** Opens the add-result dialog from the card's menu on the search screen. */
  private static View resultForm(MainActivity activity, String wod) {
    AppHost.popupPick(AppHost.card(content(activity), wod).findViewById(R.id.menu_frame), R.id.add_result);
    // The dialog is a fragment, found by type among the activity's fragments; its view holds the
    // form.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof AddResultDialog)
        return f.getView();
    }
    throw new AssertionError("no result dialog");
  }

  /** RESULTS, then the wod's results tab. */
  private static View resultsTab(MainActivity activity, String wod) {
    AppHost.openDrawer(activity, R.id.nav_resulst_fragment);
    AppHost.card(content(activity), wod).performClick();
    AppHost.idle();
    ((TabHost) content(activity).findViewById(android.R.id.tabhost)).setCurrentTab(1);
    AppHost.idle();
    return content(activity);
  }

  @Test
  public void aLoggedResultIsListedInResultsAndInTheWodsTab() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    View form = resultForm(activity, "Anvil");
    ((TextView) form.findViewById(R.id.result_minutes)).setText("5");
    ((TextView) form.findViewById(R.id.result_seconds)).setText("30");
    ((TextView) form.findViewById(R.id.wod_result_text)).setText("felt good");
    form.findViewById(R.id.is_rx_button).performClick();
    form.findViewById(R.id.add_result_ok).performClick();
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.add_result_snack)));

    AppHost.openDrawer(activity, R.id.nav_resulst_fragment);
    View row = AppHost.card(content(activity), "Anvil");
    // One logged result gives a count of 1 on Anvil's row.
    assertEquals("1", ((TextView) row.findViewById(R.id.results_number)).getText().toString());
    // A wod without results has no row on RESULTS.
    assertNull(AppHost.card(content(activity), "Breaker"));

    List<String> texts = AppHost.visibleTexts(resultsTab(activity, "Anvil"));
    // 5 minutes and 30 seconds show as 00:05:30 after the time label, and the full text list is
    // the failure message.
    assertTrue(texts.toString(), texts.contains(activity.getString(R.string.result_time_dot) + " 00:05:30"));
    assertTrue(texts.contains("felt good"));
  }

  @Test
  public void removingTheLastResultTakesTheWodOutOfResults() {
    MainActivity activity = AppHost.startMain().get();
    WodGetter getter = new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name));
    getter.addWodResult(new WodResult(getter.getWodByName("Drift"), "", "01.02.2026", 0, null, 7, false));

    View tab = resultsTab(activity, "Drift");
    AppHost.popupPick(tab.findViewById(R.id.result_item_menu), R.id.remove);
    // Back leaves the wod's tabs before RESULTS is opened again.
    activity.onBackPressed();
    AppHost.idle();
    AppHost.openDrawer(activity, R.id.nav_resulst_fragment);
    assertNull(AppHost.card(content(activity), "Drift"));
    // The removal also reaches the database.
    assertEquals(0, getter.GetResultsForWod(getter.getWodByName("Drift").Id()).size());
  }

  @Test
  public void aRecycledRowShowsOnlyItsOwnResult() {
    MainActivity activity = AppHost.startMain().get();
    WodGetter getter = new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name));
    // Adds 40 results dated day 10 to day 49. The 20 before day 30 have text, a photo and other
    // values, and the rest are empty. Two-digit days keep substring(4) parseable: "day 30" gives
    // 30.
    for (int i = 10; i < 50; i++) {
      boolean full = i < 30;
      getter.addWodResult(new WodResult(getter.getWodByName("Drift"), full ? "with text" : "",
          "day " + i, full ? 65 : 0, full ? Uri.parse("file:///sdcard/DCIM/day.jpg") : null, full ? 7 : 0, false));
    }
    RecyclerView list = resultsTab(activity, "Drift").findViewById(R.id.results_list);
    // Scrolling step by step makes the rows that leave at the top come back for the new ones.
    for (int i = 0; i < 60; i++) {
      list.scrollBy(0, 100);
      AppHost.idle();
    }
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      String date = ((TextView) row.findViewById(R.id.one_wod_result_title)).getText().toString();
      // Rows from day 30 on belong to empty results, so a reused row must hide time, rounds, text
      // and photo.
      if (Integer.parseInt(date.substring(4)) >= 30) {
        for (int id : new int[] {R.id.result_time, R.id.result_rounds, R.id.result_text_in_one_wod_results, R.id.show_wod_photo})
          assertEquals(date, View.GONE, row.findViewById(id).getVisibility());
      }
    }
  }

  @Test
  public void theDialogAsksForWhatTheWodTypeCounts() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    // name, time shown, rounds shown
    Object[][] cases = {{"Anvil", true, false}, {"Drift", false, true}, {"Flint", false, false},
        {"Harbor", false, false}, {"Juniper", false, false}};
    for (Object[] c : cases) {
      View form = resultForm(activity, (String) c[0]);
      // The dialog names the wod it was opened for.
      assertEquals(c[0], ((TextView) form.findViewById(R.id.wod_name)).getText().toString());
      assertEquals((String) c[0], (boolean) c[1], form.findViewById(R.id.time_result_holder).getVisibility() == View.VISIBLE);
      assertEquals((String) c[0], (boolean) c[2], form.findViewById(R.id.rounds_result_holder).getVisibility() == View.VISIBLE);
      // Cancel closes the form without saving, before the next card is opened.
      form.findViewById(R.id.add_result_cancel).performClick();
      AppHost.idle();
    }
    WodGetter getter = new WodGetter(new DbOpener(activity).getReadableDatabase(), activity.getString(R.string.wods_table_name));
    // Five cancelled dialogs leave no results stored.
    assertEquals(0, getter.getWodResults().size());
  }
}
