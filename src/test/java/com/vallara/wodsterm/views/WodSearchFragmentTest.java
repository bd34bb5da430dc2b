/*
 * Exercises the wod search screen and the lists it feeds. Typing in the toolbar SearchView filters
 * the cards, and a card tap expands and collapses its task text. The popup menu favourites, copies
 * and removes wods. The favourites and MY lists opened from the drawer show the results. Cards are
 * found by name through AppHost.card, and a null result is taken to mean no card shows that name.
 */
package com.vallara.wodsterm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.views.AddWodActivity;

import org.junit.Test;

import java.util.List;

public class WodSearchFragmentTest extends AppTest {

  /**
   * Every card lookup searches under the flContent frame.
   */
  private static View content(MainActivity activity) {
    return activity.findViewById(R.id.flContent);
  }

  @Test
  public void typingANameShowsTheMatchingCardsOnly() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    assertNotNull(AppHost.card(content(activity), "Anvil"));
    assertNotNull(AppHost.card(content(activity), "Breaker"));

    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    // Submit is false, so the filter must react to the typed text alone; lower-case "anv" still
    // finds "Anvil" while "Breaker" drops out.
    search.setQuery("anv", false);
    AppHost.idle();
    View card = AppHost.card(content(activity), "Anvil");
    assertNull(AppHost.card(content(activity), "Breaker"));

    // A tap on the card opens its task text, a second tap closes it.
    View text = card.findViewById(R.id.expand_holder);
    assertEquals(View.GONE, text.getVisibility());
    card.performClick();
    AppHost.idleFor(600);
    assertEquals(View.VISIBLE, text.getVisibility());
    // The expanded text holds the wod's movements separated by a newline.
    assertTrue(AppHost.visibleTexts(card).contains("21 Thrusters (95/65 lb)\n21 Pull-ups"));
    card.performClick();
    AppHost.idleFor(600);
    assertEquals(View.GONE, text.getVisibility());
  }

  @Test
  public void favouriteOnIsListedInFavThenOffLeavesIt() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.popupPick(AppHost.card(content(activity), "Drift").findViewById(R.id.menu_frame), R.id.add_to_fav);
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.add_to_fav_snack)));

    AppHost.openDrawer(activity, R.id.nav_favs_fragment);
    assertEquals(activity.getString(R.string.fav_title), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    View card = AppHost.card(content(activity), "Drift");
    assertNotNull(card);
    // The favourites list holds Drift but not Anvil, which was never favourited.
    assertNull(AppHost.card(content(activity), "Anvil"));
    List<String> titles = AppHost.popupTitles(card.findViewById(R.id.menu_frame));
    assertTrue(titles.contains(activity.getString(R.string.remove_from_favorites)));
    // Unpaid: done and note stay hidden.
    assertFalse(titles.contains(activity.getString(R.string.menu_set_done)));
    assertFalse(titles.contains(activity.getString(R.string.menu_add_note)));

    // On the favourites screen the same pick unfavourites, and the card leaves the list at once,
    // without another drawer visit.
    AppHost.popupPick(card.findViewById(R.id.menu_frame), R.id.add_to_fav);
    assertNull(AppHost.card(content(activity), "Drift"));
  }

  @Test
  public void copyToMyWodsListsTheCopyUnderMy() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.popupPick(AppHost.card(content(activity), "Ember").findViewById(R.id.menu_frame), R.id.copy);
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.wod_copied)));

    AppHost.openDrawer(activity, R.id.nav_mywods_fragment);
    // The copy is listed under its name with a "Copy " prefix, and catalogue wods such as Anvil
    // are not.
    assertNotNull(AppHost.card(content(activity), "Copy Ember"));
    assertNull(AppHost.card(content(activity), "Anvil"));
    // MY offers adding a wod.
    View add = activity.findViewById(R.id.add_wod_button);
    assertEquals(View.VISIBLE, add.getVisibility());
    add.performClick();
    // The add button's click is checked only by the class of the activity it starts.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(AddWodActivity.class.getName(), started.getComponent().getClassName());
  }

  @Test
  public void removeAsksThenTheCardIsGone() {
    MainActivity activity = AppHost.startMain().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.popupPick(AppHost.card(content(activity), "Cinder").findViewById(R.id.menu_frame), R.id.remove);
    // Picking remove only asks; the card stays until AppHost.confirm accepts.
    assertNotNull(AppHost.card(content(activity), "Cinder"));
    AppHost.confirm();
    assertNull(AppHost.card(content(activity), "Cinder"));
  }
}
