/*
 * Runs the cloud features through the whole app: the signed-out cloud screen, a sign-in that pulls
 * an account's backed-up wod and result into an empty local database, a favourite toggle copied to
 * the account's node, and a public wod bundle that is imported once. Each test starts the app for
 * a paid account through AppHost.startPaid and drives it with drawer picks, popup menus and
 * clicks. It then checks screen texts, the local database through WodGetter and the cloud database
 * through read. AppTest's teardown signs out, empties the database and clears the owned upgrade
 * between tests.
 */
package com.vallara.wodsterm.SuchMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.SuchMoney.auth.AuthActivity;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineWod;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Wod;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.db.WodResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

public class CloudTest extends AppTest {

  private static WodGetter getter(Activity activity) {
    // Each call opens the app's database through DbOpener and takes the wods table's name from
    // resources, so the checks read the same table the app writes.
    return new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name));
  }

  /** Reads a node of the database stand-in as the app's listeners do. */
  private static Object read(String path, Class<?> type) {
    // A one-element array lets the anonymous listener hand its value out. read returns null if the
    // listener has not run by the time idle returns, or if the node does not exist.
    Object[] value = new Object[1];
    FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        value[0] = snapshot.getValue(type);
      }

      @Override
      public void onCancelled(DatabaseError error) {
      }
    });
    AppHost.idle();
    return value[0];
  }

  @Test
  public void signedOutTheCloudScreenInvitesSignIn() {
    MainActivity activity = AppHost.startPaid().get();
    AppHost.openDrawer(activity, R.id.cloud_fragment);
    assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.flContent)).contains(activity.getString(R.string.loggedout_state_header)));
    assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.flContent)).contains(activity.getString(R.string.loggedout_state_sub)));
    activity.findViewById(R.id.cloud_state).performClick();
    // Tapping the state card while signed out starts AuthActivity, which is checked by the class
    // name of the next started intent.
    assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void signingInSyncsTheAccountsWodsAndResultsIntoAFreshInstall() throws Exception {
    // What an earlier install of this account backed up.
    FirebaseAuth.getInstance().signInLocally("athlete@example.com");
    // The name holds characters that the cloud keys use for the ones Firebase forbids.
    Wod remote = new Wod("Backed up @ 5%", "", WodType.AMRAP, "AMRAP 15", "10 Burpees\n", null, 15, 0, 0, 0, 20, 10);
    // The wod and a 12-round result are written while this account is signed in; it then signs
    // out, so the app starts with no user.
    OnlineDbManager.addWod(remote, errors -> { });
    OnlineDbManager.addResult(new WodResult(remote, "12 rounds", "1 Feb 2026", 0, null, 12, true), errors -> { });
    FirebaseAuth.getInstance().signOut();

    ActivityController<MainActivity> main = AppHost.startPaid();
    MainActivity activity = main.get();
    AppHost.openDrawer(activity, R.id.cloud_fragment);
    activity.findViewById(R.id.cloud_state).performClick();
    Intent authIntent = shadowOf(activity).getNextStartedActivity();
    // main stays stopped while the sign-in screens run and is resumed only after the result is
    // handed back; the checks after the resume show that the sync has happened by then.
    main.pause().stop();

    AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, authIntent).setup().get();
    // AuthActivity starts the sign-in screen for a result; the request holds the intent and the
    // request code needed to answer it.
    ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
    Intent signInIntent = request.intent;
    SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
    AppHost.idle();
    // The indexing takes the form's first child as the email field and its second as the submit
    // button.
    android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
    ((TextView) form.getChildAt(0)).setText("athlete@example.com");
    form.getChildAt(1).performClick();
    assertTrue(signIn.isFinishing());
    // The host hands the sign-in screen's result back to the activity that asked for it.
    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
    onResult.setAccessible(true);
    onResult.invoke(auth, request.requestCode, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    assertTrue(auth.isFinishing());
    // A successful sign-in leaves NEED_TO_SYNC set in the preferences.
    assertTrue(Prefs.getBoolean("NEED_TO_SYNC", false));

    main.start().resume();
    AppHost.idle();
    assertTrue(AppHost.screenTexts(activity).contains(activity.getString(R.string.sync_ok)));
    assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.flContent)).contains("athlete@example.com"));
    IWod synced = getter(activity).getWodByName("Backed up @ 5%");
    assertNotNull(synced);
    assertEquals("10 Burpees\n", synced.TaskText());
    // The 15 given to the Wod constructor reads back from Time() as 15 * 60 = 900.
    assertEquals(15 * 60, synced.Time());
    assertEquals(12, getter(activity).GetResultsForWod(synced.Id()).get(0).get_rounds());
    // A single own wod shows the synced wod was stored once.
    assertEquals(1, getter(activity).getMyWods().size());
  }

  @Test
  public void aLocalFavouriteReachesTheAccount() {
    FirebaseAuth.getInstance().signInLocally("athlete@example.com");
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    MainActivity activity = AppHost.startPaid().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.popupPick(AppHost.card(activity.findViewById(R.id.flContent), "Drift").findViewById(R.id.menu_frame), R.id.add_to_fav);
    // The first pick adds Drift to the favourites, which shows as true under the user's favorites
    // node.
    assertEquals(Boolean.TRUE, read("users/" + uid + "/favorites/Drift", Boolean.class));
    AppHost.popupPick(AppHost.card(activity.findViewById(R.id.flContent), "Drift").findViewById(R.id.menu_frame), R.id.add_to_fav);
    // The same pick again removes the node, so read returns null.
    assertNull(read("users/" + uid + "/favorites/Drift", Boolean.class));
  }

  @Test
  public void loadedWodsImportANewBundleOnce() {
    OnlineWod fresh = new OnlineWod(new Wod("Harvest", "", WodType.FOR_TIME, "For time", "30 Wall balls (20/14 lb)", null, 0, 1, 0, 0, 20, 10));
    // Puts one wod in the public list before the app starts, so the first visit to the loaded-wods
    // screen imports it.
    FirebaseDatabase.getInstance().getReference().child("public_wods").child("1").child("en").child("0").setValue(fresh);
    MainActivity activity = AppHost.startPaid().get();
    AppHost.openDrawer(activity, R.id.loaded_wods);
    assertNotNull(AppHost.card(activity.findViewById(R.id.flContent), "Harvest"));

    // A later check finds nothing newer.
    Prefs.putLong("last_loaded_time", 0);
    // Switching to another screen and back reopens the loaded-wods screen, which makes it check
    // again.
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.openDrawer(activity, R.id.loaded_wods);
    assertTrue(AppHost.screenTexts(activity).contains("No new WODs yet"));
    // A count of 1 for Harvest shows that the second check did not import the bundle again.
    assertEquals(1, getter(activity).getLoadedWodsByName("Harvest", null).getCount());
  }
}
