/*
 * Checks the main screen after start and the drawer's routing. The first test expects the
 * workout-in-progress fragment in flContent. While the user is unpaid, it also expects a visible
 * pro offer with the cloud and loaded items hidden. The second test selects each drawer item
 * through selectDrawerItem and asserts that the fragment then in flContent has the expected class
 * and is resumed, ending on the search screen's title and catalogue.
 */
package com.vallara.wodsterm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.app.ProFeatures.ProSuggesttionFragment;
import com.vallara.wodsterm.app.improvedtimer.view.NewTimerFragment;
import com.vallara.wodsterm.app.improvedtimer.view.NewWIPFragment;
import com.vallara.wodsterm.views.PersonalResultsFragment;
import com.vallara.wodsterm.views.RandomWodFragment;
import com.vallara.wodsterm.views.WodSearchFragment;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivityTest extends AppTest {

  @Test
  public void startShowsTheWorkoutInProgressScreen() {
    MainActivity activity = AppHost.startMain().get();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NewWIPFragment);
    assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.flContent)).contains(activity.getString(R.string.choose_wod)));
    Menu menu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
    // Unpaid: the offer is there, the cloud is not.
    assertTrue(menu.findItem(R.id.pro_suggestion_fragment).isVisible());
    assertFalse(menu.findItem(R.id.cloud_fragment).isVisible());
    assertFalse(menu.findItem(R.id.loaded_wods).isVisible());
  }

  @Test
  public void everyDrawerItemOpensItsScreen() {
    MainActivity activity = AppHost.startMain().get();
    Menu menu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
    // A LinkedHashMap visits the items in this order. Three ids map to WodSearchFragment, so for
    // those only the class is checked, not which list is shown.
    Map<Integer, Class<? extends Fragment>> screens = new LinkedHashMap<>();
    screens.put(R.id.nav_resulst_fragment, ResultsFragment.class);
    screens.put(R.id.nav_mywods_fragment, WodSearchFragment.class);
    screens.put(R.id.nav_playlist_fragment, PlaylistFragment.class);
    screens.put(R.id.nav_favs_fragment, WodSearchFragment.class);
    screens.put(R.id.nav_search_wod_fragment, WodSearchFragment.class);
    screens.put(R.id.nav_random_wod_fragment, RandomWodFragment.class);
    screens.put(R.id.nav_personal_resulst_fragment, PersonalResultsFragment.class);
    screens.put(R.id.ads, AboutFragment.class);
    screens.put(R.id.settings_fragment, SettingsFragment.class);
    // This returns to the starting screen after the others have replaced it.
    screens.put(R.id.wod_in_progress, NewWIPFragment.class);
    screens.put(R.id.pro_suggestion_fragment, ProSuggesttionFragment.class);
    screens.put(R.id.timers_fragment, NewTimerFragment.class);
    for (Map.Entry<Integer, Class<? extends Fragment>> screen : screens.entrySet()) {
      MenuItem item = menu.findItem(screen.getKey());
      activity.selectDrawerItem(item);
      // Fragment transactions may apply after selectDrawerItem returns, so pending work runs
      // before the lookup.
      AppHost.idle();
      Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
      // The item title is the failure message, so a failing entry names itself.
      assertNotNull(item.getTitle().toString(), shown);
      assertEquals(item.getTitle().toString(), screen.getValue(), shown.getClass());
      assertTrue(item.getTitle().toString(), shown.isResumed());
    }
    // The search screen lists the catalogue.
    activity.selectDrawerItem(menu.findItem(R.id.nav_search_wod_fragment));
    AppHost.idle();
    // The toolbar title must be the search screen's string, not the one left from the timers
    // screen before it.
    assertEquals(activity.getString(R.string.search_title), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    // Anvil is a catalogue wod, so its visible card shows the list was loaded.
    assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.flContent)).contains("Anvil"));
  }
}
