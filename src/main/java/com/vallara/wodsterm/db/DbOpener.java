/*
 * Opens the app's SQLite database, seeding it on first run from a prebuilt WODs.db packaged in
 * assets and moving older stored versions through chained upgrade steps. initLocalDb is the entry
 * point: it checks for the file, lets SQLiteOpenHelper create an empty one, overwrites that with
 * the asset bytes, then reopens it so a version difference reaches onUpgrade. initPersistance then
 * adds four tables the asset may lack. It also gives the same file name and version to
 * ActiveAndroid, so the PersonalResult and Equip models use this database, and initLocalDb has to
 * run before those models are used.
 */
package com.vallara.wodsterm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbOpener extends SQLiteOpenHelper {

  /**
   * Names both the file in the app's database directory and the asset copied into it on first run.
   */
  public static String DB_NAME = "WODs.db";

  /**
   * Schema version passed to SQLiteOpenHelper and to ActiveAndroid; a stored database below it
   * goes through onUpgrade.
   */
  private static final int VERSION = 9;

  private SQLiteDatabase myDataBase;

  private final Context myContext;

  public DbOpener(Context context) {
    super(context, DB_NAME, null, VERSION);
    this.myContext = context;
  }

  /**
   * Whichever branch runs, a database file exists afterwards, and the getReadableDatabase at the
   * end reopens it so SQLiteOpenHelper compares its stored version with VERSION. A failed asset
   * copy is turned into an Error rather than a checked exception.
   */
  public void initLocalDb() {
    boolean dbExist = checkDataBase(myContext, DB_NAME);
    if (!dbExist) {
      try {
        // Opening creates the empty file at the database path, running onCreate; it is closed
        // before copyDataBase overwrites that file.
        SQLiteDatabase server_db = getReadableDatabase();
        server_db.close();
        copyDataBase(myContext, getDbPath(myContext, DB_NAME));
      } catch (IOException e) {
        throw new Error("Error copying database");
      }
    } else {
      SQLiteDatabase server_db = getReadableDatabase();
      server_db.close();

    }
    initPersistance(myContext, getReadableDatabase());
  }

  /**
   * Every table is created with IF NOT EXISTS, so calling this on each launch leaves existing
   * tables and rows alone. A failing statement is only logged and the rest of the try is skipped,
   * yet ActiveAndroid is still initialized below.
   */
  void initPersistance(Context context, SQLiteDatabase db) {
    try {
      String sql = "CREATE TABLE  IF NOT EXISTS personal_result "
              + "(  _id INTEGER PRIMARY KEY AUTOINCREMENT,  "
              + " ex_name VARCHAR(100),  "
              + " value INTEGER, "
              + " text VARCHAR(50),  "
              + " date VARCHAR,  "
              + " timestamp INTEGER,"
              + " value_f FLOAT"
              + ");";
      db.execSQL(sql);

      sql = "CREATE TABLE  IF NOT EXISTS equip_en "
              + "(  _id INTEGER PRIMARY KEY AUTOINCREMENT,  "
              + " name VARCHAR(100)"
              + ");";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS equip_to_ex (_id INTEGER PRIMARY KEY AUTOINCREMENT, ex INTEGER, equip INTEGER);";
      db.execSQL(sql);

      sql = "CREATE TABLE IF NOT EXISTS to_ignore (_id INTEGER PRIMARY KEY AUTOINCREMENT, ex VARCHAR);";
      db.execSQL(sql);

    } catch (Exception ex) {
      Log.d("OPENER_EX", ex.getMessage());
    }


    // Registers both models with the same name and version as this helper so ActiveAndroid works
    // on WODs.db.
    final Configuration.Builder builder = new Configuration.Builder(context);
    builder.addModelClass(PersonalResult.class);
    builder.addModelClass(Equip.class);
    builder.setDatabaseVersion(VERSION);
    builder.setDatabaseName(DB_NAME);
    ActiveAndroid.initialize(builder.create());
  }


  private String getDbPath(Context myContext, String DB_NAME) {
    return myContext.getDatabasePath(DB_NAME).getPath();
  }

  /**
   * Check if the database already exist to avoid re-copying the file each time
   * you open the application.
   *
   * @param context to check.
   * @return true if it exists, false if it doesn't
   */
  private boolean checkDataBase(Context context, String DB_NAME) {
    SQLiteDatabase checkDB = null;
    boolean ok = true;
    try {

      String myPath = getDbPath(context, DB_NAME);
      // A missing or unopenable file throws SQLiteException, leaving checkDB null; a successful
      // open is closed at once, since only its presence matters.
      checkDB = SQLiteDatabase.openDatabase(myPath, null,
              SQLiteDatabase.OPEN_READONLY);

    } catch (SQLiteException e)

    {
      // database doesn't exist yet.
    }

    if (checkDB != null) {
      checkDB.close();
    }
    return checkDB != null;
  }

  /**
   * Copies your database from your local assets-folder to the just created
   * empty database in the system folder, from where it can be accessed and
   * handled. This is done by transferring bytestream.
   */
  private void copyDataBase(Context context, String path) throws IOException {
    // Open your local db as the input stream
    InputStream myInput = context.getAssets().open(DB_NAME);

    // Path to the just created empty db
    String outFileName = path;

    // Open the empty db as the output stream
    OutputStream myOutput = new FileOutputStream(outFileName);

    // transfer bytes from the inputfile to the outputfile
    byte[] buffer = new byte[1024];
    int length;
    // read returns -1 at the end of the asset, which ends the loop; each pass writes only the
    // length bytes just read, so a short last chunk is not padded.
    while ((length = myInput.read(buffer)) > 0) {
      myOutput.write(buffer, 0, length);
    }

    // Close the streams
    myOutput.flush();
    myOutput.close();
    myInput.close();

  }

  @Override
  public synchronized void close() {
    if (myDataBase != null)
      myDataBase.close();
    super.close();
  }

  /**
   * Left empty because the tables come from the asset copy and initPersistance.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    Log.d("Oncreate", "ONCREATE");

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion,
                        int newVersion) {
    // Branches on the first version the stored database lacks. Each case runs its own step and
    // the later ones listed, then from_9_to_10. Versions 4 and 8 have no step of their own.
    switch (oldVersion + 1) {
      // oldVersion 9 needs nothing before the final step.
      case 10:
        break;

      // oldVersion 7 or 8 needs only the tabata columns.
      case 8:
      case 9:
        from_8_to_9(db);
        break;

      case 7:
        from_6_to_7(db);
        from_8_to_9(db);
        break;

      // Example: oldVersion 5 lands here and runs from_5_to_6, from_6_to_7 and from_8_to_9, then
      // from_9_to_10 after the switch.
      case 6:
        from_5_to_6(db);
        from_6_to_7(db);
        from_8_to_9(db);
        break;

      case 4:
      case 5:
        from_4_to_5(db);
        from_5_to_6(db);
        from_6_to_7(db);
        from_8_to_9(db);
        break;

      case 3:
        from_2_to_3(db);
        from_4_to_5(db);
        from_5_to_6(db);
        from_6_to_7(db);
        from_8_to_9(db);
        break;

      case 2:
        from_1_to_2(db);
        from_2_to_3(db);
        from_4_to_5(db);
        from_5_to_6(db);
        from_6_to_7(db);
        from_8_to_9(db);
        break;

      // Any oldVersion outside 1 to 9 returns here and skips from_9_to_10 as well.
      default:
        return;
    }
    // Reached from every case except default.
    from_9_to_10(db);
  }

    private void from_9_to_10(SQLiteDatabase db) {

    db.beginTransaction();
    try {
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void from_8_to_9(SQLiteDatabase db) {

    // Each step commits only if all of its statements succeed. An exception skips
    // setTransactionSuccessful, endTransaction rolls the step back and the exception leaves
    // onUpgrade. ALTER TABLE ADD COLUMN throws if the column is already there.
    db.beginTransaction();
    try {
      // Defaults of 20 and 10 fill the new columns on existing rows, so TimerData reads those
      // values for timers made before version 9.
      final String sql1 = "ALTER TABLE timers ADD COLUMN tabata_work_seconds INTEGER DEFAULT 20";
      db.execSQL(sql1);

      final String sql2 = "ALTER TABLE timers ADD COLUMN tabata_rest_seconds INTEGER DEFAULT 10";
      db.execSQL(sql2);

      final String sql3 = "ALTER TABLE wods_en ADD COLUMN tabata_work_seconds INTEGER DEFAULT 20";
      db.execSQL(sql3);

      final String sql4 = "ALTER TABLE wods_en ADD COLUMN tabata_rest_seconds INTEGER DEFAULT 10";
      db.execSQL(sql4);

      final String sql5 = "ALTER TABLE wods_ru ADD COLUMN tabata_work_seconds INTEGER DEFAULT 20";
      db.execSQL(sql5);

      final String sql6 = "ALTER TABLE wods_ru ADD COLUMN tabata_rest_seconds INTEGER DEFAULT 10";
      db.execSQL(sql6);

      db.setTransactionSuccessful();

    } finally {
      db.endTransaction();
    }
  }

  private void from_6_to_7(SQLiteDatabase db) {

    db.beginTransaction();
    try {
      // Adds the EMOM timer type, with the same text in name and ru_name.
      final String sql1 = "INSERT INTO timer_types (name, ru_name) VALUES ('EMOM', 'EMOM')";
      db.execSQL(sql1);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void from_5_to_6(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      // replace() is case-sensitive, so capitalised and lower-case forms each need their own
      // statement; the LIKE filter only limits which rows are rewritten.
      final String sql1 = "UPDATE exs_ru SET name = replace( name, 'Присяды', 'Приседы' ) WHERE name LIKE '%Присяды%'";
      db.execSQL(sql1);

      final String sql2 = "UPDATE exs_ru SET name = replace( name, 'Присяд', 'Присед' ) WHERE name LIKE '%Присяд%'";
      db.execSQL(sql2);

      final String sql3 = "UPDATE exs_ru SET name = replace( name, 'присяд', 'присед' ) WHERE name LIKE '%присяд%'";
      db.execSQL(sql3);

      final String sql4 = "UPDATE exs_ru SET name = replace( name, 'Поддтягивание', 'Подтягивание' ) WHERE name LIKE '%Поддтягивание%'";
      db.execSQL(sql4);

      final String sql5 = "UPDATE exs_ru SET name = replace( name, 'Поддтягивания', 'Подтягивания' ) WHERE name LIKE '%Поддтягивания%';";
      db.execSQL(sql5);

      final String sql6 = "UPDATE wods_ru SET task_text = replace( task_text, 'Присяды', 'Приседы' ) WHERE task_text LIKE '%Присяды%'";
      db.execSQL(sql6);

      final String sql7 = "UPDATE wods_ru SET task_text = replace( task_text, 'Присяд', 'Присед' ) WHERE task_text LIKE '%Присяд%'";
      db.execSQL(sql7);

      final String sql8 = "UPDATE wods_ru SET task_text = replace( task_text, 'присяд', 'присед' ) WHERE task_text LIKE '%присяд%'";
      db.execSQL(sql8);

      final String sql9 = "UPDATE wods_ru SET task_text = replace( task_text, 'Поддтягивания', 'Подтягивания' ) WHERE task_text LIKE '%Поддтягивания%'";
      db.execSQL(sql9);

      final String sql10 = "UPDATE wods_ru SET task_text = replace( task_text, 'Поддтягивание', 'Подтягивание' ) WHERE task_text LIKE '%Поддтягивание%'";
      db.execSQL(sql10);

      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void from_4_to_5(SQLiteDatabase db) {
    db.beginTransaction();
    try {
      // The UPDATEs below need the isDone columns added here, so they come last; any wod with a
      // nonzero results_id starts out marked done.
      final String sql1 = "ALTER TABLE wods_en ADD COLUMN custom_note VARCHAR(1000) DEFAULT ''";
      db.execSQL(sql1);
      final String sql2 = "ALTER TABLE wods_ru ADD COLUMN custom_note VARCHAR(1000) DEFAULT ''";
      db.execSQL(sql2);

      final String sql3 = "ALTER TABLE wods_en ADD COLUMN isDone INT DEFAULT 0";
      db.execSQL(sql3);
      final String sql4 = "ALTER TABLE wods_ru ADD COLUMN isDone INT DEFAULT 0";
      db.execSQL(sql4);

      final String sql5 = "UPDATE wods_en SET isDone=1 where results_id <> 0";
      db.execSQL(sql5);
      final String sql6 = "UPDATE wods_ru SET isDone=1 where results_id <> 0";
      db.execSQL(sql6);

      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void from_2_to_3(SQLiteDatabase db) {
    db.beginTransaction();
    try {

      // Plain CREATE TABLE: if playlist already exists the statement throws and this step rolls
      // back.
      final String createTempSQL = "CREATE TABLE playlist"
              + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
              + " track_name VARCHAR, "
              + " track_path VARCHAR)";

      db.execSQL(createTempSQL);

      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void from_1_to_2(SQLiteDatabase db) {

    db.beginTransaction();
    try {
      // SQLite accepts a NOT NULL column added by ALTER TABLE only with a non-null default; 0
      // marks each existing result as not Rx, which Result reads as false.
      final String sql = "ALTER TABLE results ADD COLUMN isRx INT NOT NULL DEFAULT 0";
      db.execSQL(sql);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
