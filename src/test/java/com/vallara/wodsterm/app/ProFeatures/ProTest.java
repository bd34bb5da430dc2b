/*
 * Tests the paid features and the way to them. State is set and read through Prefs keys such as
 * isPro, startOfferCount and proTimerDelay, and TestStore.ownPro lets the next purchase succeed.
 * The Firebase database is seeded with equipment data before the search screen reads it. Unpaid
 * tests start through AppHost.startMain and paid ones through AppHost.startPaid. The tests cover
 * the start offer, the purchase that rebuilds the activity once, the exercise and equipment
 * filters, notes and their dialog after process death, the timer's spoken lead-in, and the two
 * content providers.
 */
package com.vallara.wodsterm.app.ProFeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.AppHost;
import com.vallara.wodsterm.AppTest;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineEq;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineEx;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineIgnore;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.PersonalResult;
import com.vallara.wodsterm.db.TimerData;
import com.vallara.wodsterm.db.WodGetter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

public class ProTest extends AppTest {

  private static View content(MainActivity activity) {
    return activity.findViewById(R.id.flContent);
  }

  /**
   * Finds the attached row whose exercise_text matches the label and clicks its exercise_check;
   * the equipment list is searched with the same ids. A missing label fails with its name.
   */
  private static void tick(RecyclerView list, String label) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (((TextView) row.findViewById(R.id.exercise_text)).getText().toString().equals(label)) {
        row.findViewById(R.id.exercise_check).performClick();
        AppHost.idle();
        return;
      }
    }
    throw new AssertionError("no " + label + " in the list");
  }

  @Test
  public void theOfferComesOnTheFifthStartAndStaysUnpaid() {
    AppHost.idle();
    // With a default of true this only passes if false was stored, so the flag is written
    // explicitly on start.
    assertFalse(Prefs.getBoolean("isPro", true));
    WodsterApplication app = (WodsterApplication) RuntimeEnvironment.getApplication();
    // This process is the first start; four more follow.
    for (int start = 2; start <= 5; start++)
      app.onCreate();
    assertEquals(5, Prefs.getInt("startOfferCount", 0));
    ActivityController<MainActivity> main = AppHost.startMain();
    AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(offer.isShowing());
    assertEquals(app.getString(R.string.offer_text), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
    // Showing the offer sets the counter back to 1.
    assertEquals(1, Prefs.getInt("startOfferCount", 0));
    offer.onBackPressed();
    // Back does not close the offer.
    assertTrue(offer.isShowing());

    // Without TestStore.ownPro the purchase this button starts does not succeed, so the user stays
    // unpaid and the main screen stays open.
    offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHost.idle();
    assertFalse(Prefs.getBoolean("isPro", true));
    assertFalse(main.get().isFinishing());
  }

  @Test
  public void theProScreenOffersTheUpgradeAndThePurchaseEndsUnpaid() {
    ActivityController<MainActivity> main = AppHost.startMain();
    AppHost.openDrawer(main.get(), R.id.pro_suggestion_fragment);
    View button = content(main.get()).findViewById(R.id.become_pro_button);
    button.performClick();
    AppHost.idle();
    assertFalse(Prefs.getBoolean("isPro", true));
    // The button is still there, so the screen was not rebuilt as paid.
    assertNotNull(content(main.get()).findViewById(R.id.become_pro_button));
  }

  @Test
  public void buyingRecreatesTheScreenOnceWithWhatProUnlocks() {
    ActivityController<MainActivity> main = AppHost.startMain();
    MainActivity before = main.get();
    AppHost.openDrawer(before, R.id.pro_suggestion_fragment);
    // Marks pro as owned before the click so that the purchase succeeds.
    TestStore.ownPro();
    content(before).findViewById(R.id.become_pro_button).performClick();
    AppHost.idle();
    assertTrue(Prefs.getBoolean("isPro", false));
    MainActivity after = main.get();
    // The controller now holds a new instance, which shows that buying recreated the activity.
    assertNotSame(before, after);
    Menu menu = ((NavigationView) after.findViewById(R.id.nvView)).getMenu();
    assertTrue(menu.findItem(R.id.cloud_fragment).isVisible());
    assertTrue(menu.findItem(R.id.loaded_wods).isVisible());
    assertFalse(menu.findItem(R.id.pro_suggestion_fragment).isVisible());
    // Once, not again.
    AppHost.idle();
    assertTrue(main.get() == after);
  }

  @Test
  public void paidTheExerciseFilterKeepsWodsWithEveryTickedExercise() {
    MainActivity activity = AppHost.startPaid().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    // The pro wall over the filters is gone for a paid user.
    assertEquals(View.GONE, content(activity).findViewById(R.id.pro_wall).getVisibility());
    content(activity).findViewById(R.id.expand_button2).performClick();
    // Lets the expanding panel settle before its rows are read.
    AppHost.idleFor(500);
    RecyclerView exercises = content(activity).findViewById(R.id.exs);
    tick(exercises, "Box jumps");
    // Ticks add up: a wod stays only if it has every ticked exercise, so Breaker, which has both,
    // is kept and Ember is dropped.
    tick(exercises, "Deadlifts");
    assertNotNull(AppHost.card(content(activity), "Breaker"));
    assertNull(AppHost.card(content(activity), "Ember"));
    // found_wods is filled with the count 1 to match the text the screen shows.
    assertTrue(AppHost.screenTexts(activity).contains(String.format(activity.getString(R.string.found_wods), 1)));
  }

  @Test
  public void paidTheEquipmentFilterKeepsWodsDoableWithTheTickedEquipment() {
    // Seeds additional_data with the equipment list, one extra movement, one exercise under
    // to_ignore, and eq_to_move, which maps each equipment name to its exercises by index.
    DatabaseReference data = FirebaseDatabase.getInstance().getReference().child("additional_data");
    data.child("equip").setValue(List.of(new OnlineEq("Pull-up bar"), new OnlineEq("Box"), new OnlineEq("Nothing")));
    OnlineEx squats = new OnlineEx();
    squats.name = "Air squats";
    data.child("movements").setValue(Collections.singletonList(squats));
    OnlineIgnore run = new OnlineIgnore();
    run.ex = "Run";
    data.child("to_ignore").setValue(Collections.singletonList(run));
    data.child("eq_to_move").child("Pull-up bar").child("0").child("ex").setValue("Pull-ups");
    data.child("eq_to_move").child("Box").child("0").child("ex").setValue("Box jumps");
    data.child("eq_to_move").child("Nothing").child("0").child("ex").setValue("Push-ups");
    data.child("eq_to_move").child("Nothing").child("1").child("ex").setValue("Air squats");
    data.child("eq_to_move").child("Nothing").child("2").child("ex").setValue("Burpees");

    MainActivity activity = AppHost.startPaid().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    content(activity).findViewById(R.id.equip_search).performClick();
    AppHost.idleFor(500);
    // Ticking only the pull-up bar keeps wods whose exercises all come from that bar or from
    // Nothing, the equipment-free entry.
    tick(content(activity).findViewById(R.id.equip_list), "Pull-up bar");
    // Pull-ups, push-ups, squats and burpees: Drift and Cinder; Anvil's thrusters need a bar.
    assertNotNull(AppHost.card(content(activity), "Drift"));
    assertNotNull(AppHost.card(content(activity), "Cinder"));
    assertNull(AppHost.card(content(activity), "Anvil"));
    assertNull(AppHost.card(content(activity), "Ember"));

    // A wod copied from the filtered list keeps its minutes.
    AppHost.popupPick(AppHost.card(content(activity), "Drift").findViewById(R.id.menu_frame), R.id.copy);
    WodGetter getter = new WodGetter(new DbOpener(activity).getReadableDatabase(), activity.getString(R.string.wods_table_name));
    // Time is in seconds: Drift's 20 minutes come out as 1200 in the copy named Copy Drift.
    assertEquals(20 * 60, getter.getWodByName("Copy Drift").Time());
  }

  @Test
  public void paidANoteIsSavedAndShownOnTheCard() {
    MainActivity activity = AppHost.startPaid().get();
    AppHost.openDrawer(activity, R.id.nav_search_wod_fragment);
    AppHost.popupPick(AppHost.card(content(activity), "Anvil").findViewById(R.id.menu_frame), R.id.addNote);
    // The note dialog is the latest dialog shown.
    Dialog notice = ShadowDialog.getLatestDialog();
    ((TextView) notice.findViewById(R.id.wod_notice)).setText("use the light bar");
    notice.findViewById(R.id.add_notice_ok).performClick();
    AppHost.idle();
    View card = AppHost.card(content(activity), "Anvil");
    assertEquals("use the light bar", ((TextView) card.findViewById(R.id.note_text)).getText().toString());
    // The notes holder on the card becomes visible once a note exists.
    assertEquals(View.VISIBLE, card.findViewById(R.id.wod_notes_holder).getVisibility());
  }

  @Test
  public void paidANoteDialogLeftOpenWhenTheProcessDiesClosesOnTheReturn() {
    ActivityController<MainActivity> main = AppHost.startPaid();
    AppHost.openDrawer(main.get(), R.id.nav_search_wod_fragment);
    AppHost.popupPick(AppHost.card(content(main.get()), "Anvil").findViewById(R.id.menu_frame), R.id.addNote);
    Bundle saved = new Bundle();
    // Pause, stop, saved state and destroy are what the activity goes through when the process
    // dies in the background.
    main.pause().stop().saveInstanceState(saved).destroy();

    // A fresh activity built from that bundle plays the return to the app.
    MainActivity back = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
    AppHost.idle();
    // No AddNoticeDialog may come back among the restored fragments.
    for (Fragment f : back.getSupportFragmentManager().getFragments())
      assertFalse(f instanceof AddNoticeDialog);
  }

  @Test
  public void paidATimerStartsAfterTheSpokenLeadIn() {
    // Sets the start delay to 2, which shows the lead-in row on the timer.
    Prefs.putInt("proTimerDelay", 2);
    MainActivity activity = AppHost.startPaid().get();
    new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name))
        .addTimer(new TimerData(0, "Watch", 1, 0, 0, 0, 20, 10));
    AppHost.openDrawer(activity, R.id.timers_fragment);
    content(activity).findViewById(R.id.menu_frame_fullscreen).performClick();
    AppHost.idle();
    View panel = content(activity).findViewById(R.id.bigTimerView);
    assertEquals(View.VISIBLE, panel.findViewById(R.id.startDelayHolder).getVisibility());
    panel.findViewById(R.id.big_timer_start).performClick();
    AppHost.runFor(1000);
    // After 1 s the voice has spoken the get-ready phrase while the clock still reads 00:00.
    assertEquals(activity.getString(R.string.get_ready_pharase), shadowOf(AppHost.timerVoice()).getLastSpokenText());
    assertEquals("00:00", ((TextView) panel.findViewById(R.id.timer_mins)).getText().toString());
    AppHost.runFor(3000);
    // Three more seconds in, the clock has left 00:00, so counting began after the lead-in.
    assertFalse("00:00".equals(((TextView) panel.findViewById(R.id.timer_mins)).getText().toString()));
  }

  @Test
  public void theProvidersServeTheProFlagOwnWodsAndRecords() {
    MainActivity activity = AppHost.startPaid().get();
    // Builds the provider for its authority directly rather than through the resolver.
    ProContentProvider pro = Robolectric.setupContentProvider(ProContentProvider.class, "com.vallara.wodsterm.app.ProFeatures.identifier");
    Cursor flag = pro.query(Uri.parse("content://com.vallara.wodsterm.app.ProFeatures.identifier/is_pro"), null, null, null, null);
    assertTrue(flag.moveToFirst());
    // Column 0 of the is_pro row holds 1 for a paid user.
    assertEquals(1, flag.getInt(0));

    WodGetter getter = new WodGetter(new DbOpener(activity).getWritableDatabase(), activity.getString(R.string.wods_table_name));
    // Copying Iris to the user's own wods gives the migration provider's wods path something to
    // serve.
    getter.copyToMine(getter.getWodByName("Iris"));
    new PersonalResult("Deadlifts", 120, "", "2 Feb 2026", 2).save();
    Cursor wods = activity.getContentResolver().query(Uri.parse("content://com.vallara.wodsterm.app.ProFeatures.Migration/wods"), null, null, null, null);
    // The query returns one row, not the whole catalogue, so only the user's own wods are served.
    assertEquals(1, wods.getCount());
    wods.moveToFirst();
    assertEquals("Iris", wods.getString(wods.getColumnIndexOrThrow("en_name")));
    Cursor records = activity.getContentResolver().query(Uri.parse("content://com.vallara.wodsterm.app.ProFeatures.Migration/records"), null, null, null, null);
    // The one saved personal record comes back from the records path.
    assertEquals(1, records.getCount());
  }
}
