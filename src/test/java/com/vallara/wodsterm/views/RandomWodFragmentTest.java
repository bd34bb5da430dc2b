/*
 * Checks the random-wod screen opened from the drawer. The wod it shows must exist in the wods
 * table with the same task text, and the next button must move among several catalogue wods. The
 * photo button must follow the wod now shown, and the favourite pick must toggle the stored liked
 * flag. Expected values come from WodGetter reading the database directly.
 */
package com.vallara.wodsterm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class RandomWodFragmentTest extends AppTest {

  private static String shownName(MainActivity activity) {
    return ((TextView) activity.findViewById(R.id.flContent).findViewById(R.id.wod_name_in_item)).getText().toString();
  }

  private static MainActivity openRandomWod() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_random_wod_fragment);
    return activity;
  }

  /**
   * Each call builds a new WodGetter on a fresh readable database, so a check made after a toggle
   * reads the stored row.
   */
  private static WodGetter getter(MainActivity activity) {
    return new WodGetter(new DbOpener(activity).getReadableDatabase(), activity.getString(R.string.wods_table_name));
  }

  @Test
  public void aCatalogueWodIsShownAndNextShowsAnother() {
    MainActivity activity = openRandomWod();
    View content = activity.findViewById(R.id.flContent);
    String first = shownName(activity);
    assertNotNull(getter(activity).getWodByName(first));
    assertEquals(getter(activity).getWodByName(first).TaskText(),
        ((TextView) content.findViewById(R.id.wod_exapand_text)).getText().toString());

    Set<String> seen = new HashSet<>();
    // Twenty presses must show more than one distinct name, and every name must be found in the
    // table.
    for (int i = 0; i < 20; i++) {
      content.findViewById(R.id.next_wod).performClick();
      AppHost.idleFor(400);
      assertNotNull(getter(activity).getWodByName(shownName(activity)));
      seen.add(shownName(activity));
    }
    assertTrue(seen.size() > 1);
  }

  @Test
  public void aWodWithoutAPictureHidesThePhotoButtonOfTheOneBefore() {
    MainActivity activity = openRandomWod();
    View content = activity.findViewById(R.id.flContent);
    String name = shownName(activity);
    // Gives only the shown wod a picture, through bound arguments on its en_name row.
    new DbOpener(activity).getWritableDatabase().execSQL("UPDATE " + activity.getString(R.string.wods_table_name)
        + " SET wod_photo=? WHERE en_name=?", new Object[]{"file:///sdcard/DCIM/board.jpg", name});
    // The favourite toggle shows the current wod again, now with its picture.
    AppHost.popupPick(content.findViewById(R.id.menu_frame), R.id.add_to_fav);
    AppHost.idleFor(400);
    assertEquals(View.VISIBLE, content.findViewById(R.id.show_wod_photo).getVisibility());

    // Presses next at most 20 times, stopping at the first different name.
    for (int i = 0; i < 20 && shownName(activity).equals(name); i++) {
      content.findViewById(R.id.next_wod).performClick();
      AppHost.idleFor(400);
    }
    assertNotEquals(name, shownName(activity));
    // The new wod did not get the picture, so a button left visible from the previous wod fails
    // here.
    assertEquals(View.GONE, content.findViewById(R.id.show_wod_photo).getVisibility());
  }

  @Test
  public void favouriteOnThenOffOnTheSameCard() {
    MainActivity activity = openRandomWod();
    View menu = activity.findViewById(R.id.flContent).findViewById(R.id.menu_frame);
    String name = shownName(activity);

    AppHost.popupPick(menu, R.id.add_to_fav);
    assertTrue(getter(activity).getWodByName(name).IsLiked());
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.add_to_fav_snack)));

    // The same pick again clears the flag while the same wod stays shown.
    AppHost.popupPick(menu, R.id.add_to_fav);
    assertEquals(name, shownName(activity));
    assertFalse(getter(activity).getWodByName(name).IsLiked());
  }
}
