/*
 * Tests the data layer on the database that DbOpener prepares. It covers copying the bundled file
 * and setting up ActiveAndroid, searching WODs by name and exercises, favourites, own copies,
 * results, timers, personal results, upgrading an old file, per-table getters and metric text.
 * setUp builds the Prefs store, runs initLocalDb and makes a writable getter on the WODs table
 * named by the string resource. names turns cursor queries into lists of WOD names and closes the
 * cursor. Catalogue names such as Anvil, Ember and Cinder come from the bundled database.
 */
package com.vallara.wodsterm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.metric_converter.MetricConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The data layer over the prebuilt WODs.db, as DbOpener sets it up on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class WodGetterTest {
  private Application mApp;
  private WodGetter mGetter;

  @Before
  public void setUp() {
    mApp = RuntimeEnvironment.getApplication();
    // Prefs is set up on the application here because the metric test writes "isMetric" through
    // it.
    new Prefs.Builder().setContext(mApp).build();
    // initLocalDb puts the bundled database in place before the getter opens it.
    new DbOpener(mApp).initLocalDb();
    mGetter = new WodGetter(new DbOpener(mApp).getWritableDatabase(), mApp.getString(R.string.wods_table_name));
  }

  /**
   * Reads each row as a Wod in cursor order and keeps its name, then closes the cursor. An empty
   * cursor gives an empty list.
   */
  private static List<String> names(Cursor cursor) {
    List<String> names = new ArrayList<>();
    while (cursor.moveToNext())
      names.add(new Wod(cursor).Name());
    cursor.close();
    return names;
  }

  @Test
  public void initLocalDbCopiesTheAssetAndSetsUpActiveAndroid() {
    assertTrue(mApp.getDatabasePath(DbOpener.DB_NAME).exists());
    // ActiveAndroid's database is at version 9, the same version the upgrade test expects after
    // its steps.
    assertEquals(9, ActiveAndroid.getDatabase().getVersion());
    assertNotNull(mGetter.getWodByName("Anvil"));
    // initPersistance added the local tables to the copied file.
    assertTrue(mGetter.getIgnore().isEmpty());
    assertTrue(mGetter.getEquip().isEmpty());
  }

  @Test
  public void searchByNameAndByExercisesJoinsTermsWithAnd() {
    // Name search matches inside names, so "nvi" finds only Anvil. The second flag limits results
    // to favourites and the third to own WODs, as the favourites and copy tests show.
    assertEquals(Collections.singletonList("Anvil"), names(mGetter.getWodsByName("nvi", false, false)));
    // Every listed exercise must be in the WOD: Box jumps alone gives Breaker and Ember, and
    // adding Deadlifts leaves only Breaker. The name term must also hold, so Ember with Deadlifts
    // gives nothing.
    assertEquals(Arrays.asList("Breaker", "Ember"),
        names(mGetter.getAllWodsByName("", Collections.singletonList("Box jumps"), false)));
    assertEquals(Collections.singletonList("Breaker"),
        names(mGetter.getAllWodsByName("", Arrays.asList("Box jumps", "Deadlifts"), false)));
    assertTrue(names(mGetter.getAllWodsByName("Ember", Collections.singletonList("Deadlifts"), false)).isEmpty());
  }

  @Test
  public void favouritesToggleAndTheFavouritesOnlyQueries() {
    IWod wod = mGetter.getWodByName("Drift");
    // setLiked toggles the flag: the first call likes Drift, and the second, on the reread copy,
    // unlikes it again.
    mGetter.setLiked(wod);
    IWod liked = mGetter.getWodByName("Drift");
    assertTrue(liked.IsLiked());
    assertEquals(Collections.singletonList("Drift"), names(mGetter.getWodsByName("", true, false)));
    assertEquals(Collections.singletonList("Drift"), names(mGetter.getAllWodsByName("", null, true)));
    assertEquals(1, mGetter.getFavorites().size());

    mGetter.setLiked(liked);
    assertFalse(mGetter.getWodByName("Drift").IsLiked());
    assertTrue(names(mGetter.getWodsByName("", true, false)).isEmpty());
  }

  @Test
  public void copyToMineAddsAnOwnWodWithTheSameContent() {
    IWod source = mGetter.getWodByName("Ember");
    // copyToMine adds one own WOD with the source's task text and time, and the My and own-only
    // queries find it under the source's name.
    mGetter.copyToMine(source);
    List<IWod> mine = mGetter.getMyWods();
    assertEquals(1, mine.size());
    assertEquals(source.TaskText(), mine.get(0).TaskText());
    assertEquals(source.Time(), mine.get(0).Time());
    assertEquals(Collections.singletonList("Ember"), names(mGetter.getMyWods("Emb", null)));
    assertEquals(Collections.singletonList("Ember"), names(mGetter.getWodsByName("Ember", false, true)));
  }

  @Test
  public void resultsAreListedAndTheLastRemovalClearsTheFlag() {
    IWod wod = mGetter.getWodByName("Cinder");
    // Two results are stored for Cinder: 300 s marked rx and 420 s not.
    mGetter.addWodResult(new WodResult(wod, "fast", "01.02.2026", 300, null, 0, true));
    mGetter.addWodResult(new WodResult(wod, "slow", "02.02.2026", 420, null, 0, false));

    assertEquals(Collections.singletonList("Cinder"), names(mGetter.GetWodResults()));
    assertTrue(mGetter.getWodByName("Cinder").isDone());
    List<Result> results = mGetter.GetResultsForWod(wod.Id());
    assertEquals(2, results.size());
    // The first listed result is the 300 s one, with its rx flag kept.
    assertEquals(300, results.get(0).get_time());
    assertTrue(results.get(0).getRx());
    assertEquals(2, mGetter.GetResultsCount(wod.Id()));

    // Removing one of two results keeps Cinder among the WODs with results, and removing the last
    // one takes it out.
    mGetter.RemoveResult(wod, results.get(0).get_id());
    assertEquals(Collections.singletonList("Cinder"), names(mGetter.GetWodResults()));
    mGetter.RemoveResult(wod, results.get(1).get_id());
    assertTrue(names(mGetter.GetWodResults()).isEmpty());
  }

  @Test
  public void timersAreAddedUpdatedAndDeleted() {
    // "en" selects the English names of the four timer types, in the order they are listed.
    assertEquals(Arrays.asList("Stopwatch", "Countdown", "Tabata", "EMOM"), mGetter.getTimerTypes("en"));

    mGetter.addTimer(new TimerData(0, "Ten", 2, 600, 0, 0, 20, 10));
    Cursor timers = mGetter.getTimers();
    assertTrue(timers.moveToFirst());
    // The id is read back from the cursor because it is assigned on insert. The update then
    // changes that row's start value from 600 to 720, and after deletion getTimerById returns
    // null.
    TimerData stored = new TimerData(timers);
    timers.close();
    assertEquals("Ten", stored.getName());

    mGetter.updateTimer(new TimerData(stored.getId(), "Twelve", 2, 720, 0, 0, 20, 10));
    assertEquals(720, mGetter.getTimerById(stored.getId()).getStart_value());

    mGetter.deleteTimer(stored.getId());
    assertNull(mGetter.getTimerById(stored.getId()));
  }

  @Test
  public void personalResultsSaveAndSelectByChainedWhere() {
    // Two rows share timestamp 2, so both chained where clauses must hold to pick the Deadlifts
    // one, with value 120.
    new PersonalResult("Deadlifts", 100, "easy", "01.02.2026", 1).save();
    PersonalResult second = new PersonalResult("Deadlifts", 120, "hard", "02.02.2026", 2);
    second.save();
    new PersonalResult("Pull-ups", 15, "", "02.02.2026", 2).save();

    PersonalResult found = new Select().from(PersonalResult.class)
        .where("timestamp=?", 2).where("ex_name=?", "Deadlifts").executeSingle();
    assertEquals(120, found.getValue());

    // Saving a loaded row updates it in place: there are still 3 rows, and the same query now
    // gives 125.
    found.setValue(125);
    found.save();
    List<PersonalResult> all = new Select().from(PersonalResult.class).execute();
    assertEquals(3, all.size());
    assertEquals(125, ((PersonalResult) new Select().from(PersonalResult.class)
        .where("timestamp=?", 2).where("ex_name=?", "Deadlifts").executeSingle()).getValue());
  }

  @Test
  public void anInstallAtVersion6IsUpgradedThroughEveryLaterStep() {
    // The database file is replaced by one at version 6 holding only bare timer and WOD tables.
    // initLocalDb must then take this existing file through each upgrade step to version 9.
    File file = mApp.getDatabasePath(DbOpener.DB_NAME);
    SQLiteDatabase.deleteDatabase(file);
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
    old.execSQL("CREATE TABLE timer_types (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(50), ru_name VARCHAR(50))");
    old.execSQL("CREATE TABLE timers (_id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(100))");
    old.execSQL("CREATE TABLE wods_en (_id INTEGER PRIMARY KEY AUTOINCREMENT, en_name VARCHAR(100))");
    old.execSQL("CREATE TABLE wods_ru (_id INTEGER PRIMARY KEY AUTOINCREMENT, en_name VARCHAR(100))");
    old.setVersion(6);
    old.close();

    new DbOpener(mApp).initLocalDb();
    SQLiteDatabase db = new DbOpener(mApp).getReadableDatabase();
    assertEquals(9, db.getVersion());
    // The timer types table starts empty, so its first row reading EMOM shows the upgrade filled
    // it.
    Cursor types = db.rawQuery("SELECT name FROM timer_types", null);
    assertTrue(types.moveToFirst());
    assertEquals("EMOM", types.getString(0));
    types.close();
  }

  @Test
  public void aGetterForAnotherTableQueriesThatTable() {
    SQLiteDatabase db = new DbOpener(mApp).getWritableDatabase();
    // A table holding only Anvil's row is copied from the WODs table. A getter on it finds Anvil
    // but not Drift, while the main getter still finds Drift.
    db.execSQL("CREATE TABLE wods_copy AS SELECT * FROM " + mApp.getString(R.string.wods_table_name) + " WHERE en_name=?", new Object[]{"Anvil"});
    WodGetter copy = new WodGetter(db, "wods_copy");
    assertNotNull(copy.getWodByName("Anvil"));
    assertNull(copy.getWodByName("Drift"));
    assertNotNull(mGetter.getWodByName("Drift"));
  }

  @Test
  public void metricTextWhenIsMetricIsSet() {
    // With "isMetric" on, Anvil's task text comes back with its pounds converted to kilograms.
    Prefs.putBoolean("isMetric", true);
    assertEquals("21 Thrusters (43/29 kg)\n21 Pull-ups", mGetter.getWodByName("Anvil").TaskText());
  }

  @Test
  public void metricTextConvertsEachAmountInItsOwnBracketAndUnit() {
    // A smaller number that is part of a larger one, and capitalised pounds.
    assertEquals("Snatch (6/68 kg)", MetricConverter.convertString("Snatch (15/150 lb)"));
    assertEquals("Clean (43/29 kg)", MetricConverter.convertString("Clean (95/65 Lbs)"));
    // A time in minutes is not inches, and a distance after a weight is converted as feet.
    assertEquals("Rest (5 min)", MetricConverter.convertString("Rest (5 min)"));
    // The first bracket is converted as a weight and the second as feet, so 10 ft gives exactly
    // 3.048 m with its decimals kept.
    assertEquals("Carry (43 kg) for (3.048 m)", MetricConverter.convertString("Carry (95 lb) for (10 ft)"));
  }
}
