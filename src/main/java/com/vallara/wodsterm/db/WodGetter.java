/*
 * Wraps one SQLite database for a workout app: it reads, searches and edits wod rows in a single
 * table chosen at construction, and also handles results, timers, exercise and equipment lookups,
 * an ignore list and a playlist. The constructor puts the table name into the query templates and
 * compiles three reusable statements, so an instance is tied to one table and needs the database
 * open until Forget closes it. Search methods return open cursors that the caller must close,
 * while the methods that build lists close their own cursors. Results link to wods through wod_id
 * and a results_id marker on the wod row, which RemoveResult, addWodResult and GetWodResults keep
 * in step. getWodsByEquipment filters a search cursor by matching task lines against the exercises
 * that the chosen equipment allows.
 */
package com.vallara.wodsterm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.query.Select;
import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.metric_converter.MetricConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

public class WodGetter
{
    private SQLiteDatabase m_db;
    private MetricConverter mConverter;
    /**
     * Name of the wod table that every "@" template and every update or delete on wods uses.
     */
    private String m_tableName;
    /**
     * Joined with a language code to name an exercise table, so "exs_" plus "en" gives exs_en.
     */
    private final String mExsTablePrefix = "exs_";
    /**
     * The constructor rewrites these strings for its own instance. Each "@" becomes the table
     * name, so every column is qualified by that table.
     */
    private String m_randomWodQueryString = "SELECT @._id, @.en_name, @.task, @.task_text, @.results_id, @.isFav, @.wod_photo, @.wod_task_type, @.minutes, @.rounds, @.isDone, @.custom_note, @.tabata_work_seconds, @.tabata_rest_seconds FROM @" +
                                                   " WHERE @._id=?";

    /**
     * Matches the exact name. getWodByName reads only the first matching row.
     */
    private String m_getByName = "SELECT @._id, @.en_name, @.task, @.task_text, @.results_id, @.isFav, @.wod_photo, @.wod_task_type, @.minutes, @.rounds, @.isDone, @.custom_note, @.tabata_work_seconds, @.tabata_rest_seconds FROM @" +
            " WHERE (@.en_name=?)";
    /**
     * The %s slots are filled by String.format in getAllWodsByName, and the constructor replaces
     * only "@". This template has no isMine filter, so it matches every origin of wod.
     */
    private String m_getAllWods = "SELECT @._id, @.en_name, @.task, @.task_text, @.results_id, @.isFav, @.wod_photo, @.wod_task_type, @.minutes, @.rounds, @.isDone, @.custom_note, @.tabata_work_seconds, @.tabata_rest_seconds FROM @" +
                                         "  WHERE (@.en_name LIKE %s) AND (@.isFav=%s OR @.isFav=%s)";
    /**
     * results_id and isFav are written as literal 0 and are never bound. The 12 placeholders are,
     * in order: name, task, task_text, notes, photo, task type, isMine, minutes, rounds,
     * custom_note, tabata work and tabata rest.
     */
    private String m_insert_myWod = "INSERT INTO @ ( en_name, task, task_text, results_id, isFav, notes, wod_photo, wod_task_type, isMine , minutes , rounds, custom_note, tabata_work_seconds, tabata_rest_seconds)" +
                                           "VALUES (?, ?, ?, 0, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Used by getWodsByName. Each OR pair lets one bound value either narrow a flag to 1 or, when
     * it is "0", accept both values.
     */
    private String m_wodByNameQueryString = "SELECT @._id, @.en_name, @.task, @.task_text, @.results_id, @.isFav, @.wod_photo, @.wod_task_type, @.minutes, @.rounds, @.isDone, @.custom_note, @.tabata_work_seconds, @.tabata_rest_seconds FROM @" +
                                                   "  WHERE (@.en_name LIKE ?) AND (@.isFav=? OR @.isFav=?) AND (@.isMine=? OR @.isMine=?)";
    /**
     * Same filter as the previous template, but filled by String.format so that extra LIKE clauses
     * can be appended. getMyWods and getLoadedWodsByName choose the isMine value here.
     */
    private String m_wodByNameQueryStringWithExs = "SELECT @._id, @.en_name, @.task, @.task_text, @.results_id, @.isFav, @.wod_photo, @.wod_task_type, @.minutes, @.rounds, @.isDone, @.custom_note, @.tabata_work_seconds, @.tabata_rest_seconds FROM @" +
                                                          "  WHERE (@.en_name LIKE %s) AND (@.isFav=%s OR @.isFav=%s) AND (@.isMine=%s OR @.isMine=%s)";

    /**
     * Returns the largest _id rather than a row count, and getRandomWod uses it only as the upper
     * bound for the ids it tries.
     */
    private String m_countQueryString = "select " + "max(_id)" + " from @";


    /**
     * These statements are compiled once and rebound on each use. Bindings persist between
     * executions, so every caller rebinds every placeholder before executing.
     */
    private SQLiteStatement m_countQuery;
    private SQLiteStatement m_insertQuery;
    private SQLiteStatement m_insertTimer;
    /**
     * Selects the wods whose results_id marker is nonzero. addWodResult sets that marker and
     * RemoveResult clears it.
     */
    private String m_selectWodsWithResults = "SELECT @._id, @.en_name, @.task, @.task_text, @.results_id, @.isFav, @.wod_photo, @.wod_task_type, @.minutes, @.rounds, @.isDone, @.custom_note, @.tabata_work_seconds, @.tabata_rest_seconds FROM @" +
                                             "   WHERE @.results_id<>0";
    private String m_selectResults = "SELECT * FROM results where wod_id=?";
    private String m_getTimers = "SELECT * FROM timers;";
    /**
     * The seven placeholders are bound by addTimer in column order.
     */
    private String m_InsertTimer = "INSERT INTO timers (name, type, start_value, start_countdown, repeate_count, tabata_work_seconds, tabata_rest_seconds) VALUES (?, ?, ?, ?, ?, ?, ?)";

    /**
     * replaceAll reads the table name as a regex replacement string, so the name must not contain
     * "$" or "\". "@" itself has no special meaning as a pattern.
     */
    public WodGetter (SQLiteDatabase db, String tableName)
    {
        mConverter = new MetricConverter();
        m_tableName = tableName;
        m_randomWodQueryString = m_randomWodQueryString.replaceAll("@", m_tableName);
        m_countQueryString = m_countQueryString.replaceAll("@", m_tableName);
        m_wodByNameQueryString = m_wodByNameQueryString.replaceAll("@", m_tableName);
        m_selectWodsWithResults = m_selectWodsWithResults.replaceAll("@", m_tableName);
        m_insert_myWod = m_insert_myWod.replaceAll("@", m_tableName);
        m_wodByNameQueryStringWithExs = m_wodByNameQueryStringWithExs.replaceAll("@", m_tableName);
        m_getByName = m_getByName.replaceAll("@", m_tableName);
        m_getAllWods = m_getAllWods.replaceAll("@", m_tableName);
        m_db = db;

        // The statements are compiled against m_db, so they are only usable while this database
        // stays open.
        m_countQuery = m_db.compileStatement(m_countQueryString);
        m_insertQuery = m_db.compileStatement(m_insert_myWod);
        m_insertTimer = m_db.compileStatement(m_InsertTimer);
    }

    /**
     * Deletes a single result by its id. Only when the wod has no results left is its results_id
     * reset, and that removes the wod from GetWodResults.
     */
    public void RemoveResult (IWod wod, int resultId)
    {
        m_db.delete("results", "_id=" + String.valueOf(resultId), null);
        // The check runs after the delete, so it sees the remaining rows. For example, deleting
        // the second of two results leaves one, and the marker stays set.
        if (GetResultsForWod(wod.Id()).isEmpty()) {
            String sql = "Update " + m_tableName + " SET results_id=0 where _id=?";
            m_db.execSQL(sql, new String[] {String.valueOf(wod.Id())});
        }
    }

    /**
     * Returns null when no row has this id. Otherwise it builds a Wod from the first row and
     * closes the cursor before returning.
     */
    public IWod getWodById(int id) {
        Cursor curs = m_db.rawQuery(m_randomWodQueryString, new String[]{String.valueOf(id)});
        if (curs.moveToFirst()) {
            Wod wod = new Wod(curs);
            curs.close();
            return wod;
        } else {
            curs.close();
            return null;
        }
    }

    /**
     * Picks random ids from 1 to max(_id) and returns the first one that exists, trying at most 50
     * times. If every try misses, it throws NullPointerException.
     */
    public IWod getRandomWod()
    {
        long count = m_countQuery.simpleQueryForLong();
        Wod wod = null;
        int tryNum = 0;
        // ids may have gaps, so retry a limited number of times
        while(tryNum < 50) {
            Random r = new Random();
            // nextInt needs a positive bound, so count must be at least 1. The +1 shifts the range
            // 0..count-1 to 1..count; with max id 40 the tried ids fall in 1..40.
            int number = r.nextInt((int) count) + 1;
            Cursor curs = m_db.rawQuery(m_randomWodQueryString, new String[] {String.valueOf(number)});
            if (curs.moveToFirst()) {
                wod = new Wod(curs);
                curs.close();
                break;
            }
            curs.close();
            ++tryNum;
        }
        if (wod != null)
            return wod;
        else {
            NullPointerException e =new NullPointerException("Ne vishlo");
            throw e;
        }
    }

    /**
     * inFav false binds isFav=1 OR isFav=0, which matches both values, while true matches
     * favorites only. Likewise inMine false accepts isMine 1 or 0, and true accepts only 1. For
     * example, ("fran", false, true) binds "%fran%", "1", "0", "1", "1".
     */
    public Cursor getWodsByName (String subStr, boolean inFav, boolean inMine)
    {
        Cursor curs = null;

        String fav = inFav ? "1" : "0";
        String mine = inMine ? "1" : "0";
        // The substring is wrapped in % so LIKE matches it anywhere in the name. The caller owns
        // and must close the returned cursor.
        curs = m_db.rawQuery(m_wodByNameQueryString, new String[]{"%" + subStr + "%", "1", fav, "1", mine});
        return curs;
    }

    /**
     * Runs an exact-name query on the current table and reports whether any row matched.
     */
    public boolean isWodExists(String name)
    {
        String table = m_tableName;
        String[] columns = { "_id" };
        String[] whereArgs = { name };

        Cursor cursor = m_db.query(table, columns, "en_name =?", whereArgs, null, null, null);
        boolean exists = (cursor.getCount() > 0);

        cursor.close();
        return exists;
    }

    /**
     * isRandom true fills the isFav pair as 1/1 and so keeps only favorites; false fills it as 1/0
     * and keeps all of them. Each exercise in exs adds a LIKE clause, and the clauses are joined
     * by AND.
     */
    public Cursor getAllWodsByName (String subStr, List<String> exs, boolean isRandom)
    {
        StringBuilder sb = new StringBuilder();
        List<String> args = new ArrayList<String>();
        String fav = isRandom ? "1" : "0";

        // Only the name LIKE goes in as a "?" placeholder. The favorite values are formatted into
        // the SQL text as literals.
        sb.append(String.format(m_getAllWods, "?", "1", fav));
        args.add("%" + subStr + "%");
        // A null or empty exs adds no clause. For ["Burpee","Row"] the method appends " AND (
        // task_text LIKE ?  AND  task_text LIKE ? )" and adds two %-wrapped arguments.
        if (exs != null && !exs.isEmpty()) {
            sb.append(" AND (");
            int index = 0;
            for (String ex: exs) {
                sb.append(" task_text LIKE ? ");
                args.add("%" + ex + "%");
                ++index;
                // index counts the items already appended, so " AND " goes between items and not
                // after the last one.
                if (index != exs.size())
                    sb.append(" AND ");
            }
            sb.append(" )");
        }

        // Arguments are added in the order their "?" appear: the name first, then each exercise.
        return m_db.rawQuery(sb.toString(), args.toArray(new String[0]));
    }

    /**
     * Keeps wods whose isMine is 1 and accepts either favorite value. Exercise filtering works as
     * in getAllWodsByName.
     */
    public Cursor getMyWods (String subStr, List <String> exs)
    {
        StringBuilder sb = new StringBuilder();
        List<String> args = new ArrayList<String>();

        sb.append(String.format(m_wodByNameQueryStringWithExs, "?", "1", "0", "1", "1"));
        args.add("%" + subStr + "%");
        if (exs != null && !exs.isEmpty()) {
            sb.append(" AND (");
            int index = 0;
            for (String ex: exs) {
                sb.append(" task_text LIKE ? ");
                args.add("%" + ex + "%");
                ++index;
                if (index != exs.size())
                    sb.append(" AND ");
            }
            sb.append(" )");
        }

        return m_db.rawQuery(sb.toString(), args.toArray(new String[0]));
    }
    /**
     * Same as getMyWods, except the isMine pair is 2/2, the value AddLoadedWod writes.
     */
    public Cursor getLoadedWodsByName (String subStr, List <String> exs)
    {
        StringBuilder sb = new StringBuilder();
        List<String> args = new ArrayList<String>();

        sb.append(String.format(m_wodByNameQueryStringWithExs, "?", "1", "0", "2", "2"));
        args.add("%" + subStr + "%");
        if (exs != null && !exs.isEmpty()) {
            sb.append(" AND (");
            int index = 0;
            for (String ex: exs) {
                sb.append(" task_text LIKE ? ");
                args.add("%" + ex + "%");
                ++index;
                if (index != exs.size())
                    sb.append(" AND ");
            }
            sb.append(" )");
        }

        return m_db.rawQuery(sb.toString(), args.toArray(new String[0]));
    }

    public Cursor GetWodResults ()
    {
        return m_db.rawQuery(m_selectWodsWithResults, null);
    }

    /**
     * Always searches exs_en whatever the instance table is. It returns -1 when no row matches and
     * the first row's _id when several do.
     */
    public int getExId (String exName)
    {
        Cursor curs = m_db.rawQuery("SELECT _id from exs_en where name=?", new String[] {exName});
        if (curs.getCount() == 0) {
            curs.close();
            return -1;
        }
        curs.moveToNext();
        int exId = curs.getInt(curs.getColumnIndexOrThrow("_id"));
        curs.close();
        return exId;
    }

    /**
     * Same lookup as getExId, but against equip_en.
     */
    public int getEqId (String exName)
    {
        Cursor curs = m_db.rawQuery("SELECT _id from equip_en where name=?", new String[] {exName});
        if (curs.getCount() == 0) {
            curs.close();
            return -1;
        }
        curs.moveToNext();
        int exId = curs.getInt(curs.getColumnIndexOrThrow("_id"));
        curs.close();
        return exId;
    }

    /**
     * Collects every results row for the wod. An empty list means there are none. moveToFirst runs
     * before the count check so that the first row can be read directly.
     */
    public List<Result> GetResultsForWod (int wodId)
    {
        List <Result> resList = new ArrayList<Result>();
        Cursor curs = m_db.rawQuery(m_selectResults, new String[] {String.valueOf(wodId)});
        curs.moveToFirst();
        if (curs.getCount() == 0) {
            curs.close();
            return resList;
        }

        resList.add( new Result(curs));

        // The first row was already added, so the loop starts from the second.
        while (curs.moveToNext())
            resList.add( new Result(curs));
        
        curs.close();
        return resList;
    }
    /**
     * Counts results rows for the wod without loading them.
     */
    public long GetResultsCount(int wodId)
    {
        long count = DatabaseUtils.longForQuery(m_db, "SELECT COUNT(wod_id) FROM results WHERE wod_id=" + String.valueOf(wodId), null);
        return count;
    }
    /**
     * Closes the shared database. Afterwards isValid returns false and the compiled statements can
     * no longer run.
     */
    public void Forget ()
    {
        if (m_db != null)
            m_db.close();
    }
    /**
     * Removes the wod row and then all its results by wod_id, so no results are left for a deleted
     * id.
     */
    public void RemoveWod(int id)
    {
        m_db.delete(m_tableName, "_id=" + String.valueOf(id), null);
        m_db.delete("results", "wod_id=" + String.valueOf(id), null);
    }

    /**
     * A nonzero Id means the row exists and is updated. An Id of 0 inserts a new row with isMine 1
     * or 0, while results_id and isFav start at 0.
     */
    public void AddWod(IWod wod, boolean isMine)
    {
        if (wod.Id() != 0)
            updateWod(wod);
        else {
            m_insertQuery.bindString(1, wod.Name());
            m_insertQuery.bindString(2, wod.Task());
            m_insertQuery.bindString(3, wod.TaskText());
            // Notes are bound as empty text when absent rather than as NULL. The photo, by
            // contrast, is bound as NULL.
            if (wod.Notes() == null)
                m_insertQuery.bindString(4, "");
            else
                m_insertQuery.bindString(4, wod.Notes());
            if (wod.Picture() != null)
                m_insertQuery.bindString(5, wod.Picture().toString());
            else
                m_insertQuery.bindNull(5);
            m_insertQuery.bindLong(6, wod.TaskType().getValue());
            m_insertQuery.bindLong(7, isMine ? 1 : 0);
            // Time is in seconds and is stored as whole minutes by integer division, so 330
            // seconds becomes 5.
            m_insertQuery.bindLong(8, wod.Time() / 60);
            m_insertQuery.bindLong(9, wod.Rounds());
            // custom_note starts empty. It is set later through addNotice.
            m_insertQuery.bindString(10, "");
            m_insertQuery.bindLong(11, wod.getTabataWorkSeconds());
            m_insertQuery.bindLong(12, wod.getTabataRestSeconds());
            m_insertQuery.executeInsert();
        }
    }

    /**
     * Inserts the wod as a new row with isMine 1, even if it already has an id. The source row is
     * left unchanged.
     */
    public void copyToMine (IWod wod)
    {
        m_insertQuery.bindString(1, wod.Name());
        m_insertQuery.bindString(2, wod.Task());
        m_insertQuery.bindString(3, wod.TaskText());
        if (wod.Notes() == null)
            m_insertQuery.bindString(4, "");
        else
            m_insertQuery.bindString(4, wod.Notes());
        if (wod.Picture() != null)
            m_insertQuery.bindString(5, wod.Picture().toString());
        else
            m_insertQuery.bindNull(5);
        m_insertQuery.bindLong(6, wod.TaskType().getValue());
        m_insertQuery.bindLong(7, 1);
        m_insertQuery.bindLong(8, wod.Time() / 60);
        m_insertQuery.bindLong(9, wod.Rounds());
        m_insertQuery.bindString(10, "");
        m_insertQuery.bindLong(11, wod.getTabataWorkSeconds());
        m_insertQuery.bindLong(12, wod.getTabataRestSeconds());
        m_insertQuery.executeInsert();
    }

    /**
     * Inserts the wod as a new row with isMine 2, which getLoadedWodsByName selects.
     */
    public void AddLoadedWod(IWod wod)
    {
        m_insertQuery.bindString(1, wod.Name());
        m_insertQuery.bindString(2, wod.Task());
        m_insertQuery.bindString(3, wod.TaskText());
        if (wod.Notes() == null)
            m_insertQuery.bindString(4, "");
        else
            m_insertQuery.bindString(4, wod.Notes());
        if (wod.Picture() != null)
            m_insertQuery.bindString(5, wod.Picture().toString());
        else
            m_insertQuery.bindNull(5);
        m_insertQuery.bindLong(6, wod.TaskType().getValue());
        m_insertQuery.bindLong(7, 2);
        m_insertQuery.bindLong(8, wod.Time() / 60);
        m_insertQuery.bindLong(9, wod.Rounds());
        m_insertQuery.bindString(10, "");
        m_insertQuery.bindLong(11, wod.getTabataWorkSeconds());
        m_insertQuery.bindLong(12, wod.getTabataRestSeconds());
        m_insertQuery.executeInsert();
    }

    /**
     * Rewrites the editable columns of the row with this Id. Notes, custom_note, isMine, isFav,
     * isDone and results_id are left as they are.
     */
    private void updateWod(IWod wod) {
        ContentValues values = new ContentValues();
        values.put("en_name", wod.Name());
        values.put("task", wod.Task());
        values.put("task_text", wod.TaskText());
        // wod_photo is written only when a picture exists, so a null picture keeps the stored
        // photo.
        if (wod.Picture() != null)
            values.put("wod_photo", wod.Picture().toString());
        values.put("wod_task_type", wod.TaskType().getValue());
        values.put("minutes", wod.Time() / 60);
        values.put("rounds", wod.Rounds());
        values.put("tabata_work_seconds", wod.getTabataWorkSeconds());
        values.put("tabata_rest_seconds", wod.getTabataRestSeconds());

        m_db.update(
                m_tableName,
                values,
                "_id=" + wod.Id(), null);
    }

    /**
     * Returns null when no timer has this id. Otherwise it moves to the first row and builds
     * TimerData from it.
     */
    public TimerData getTimerById (int id) {
        Cursor c = m_db.rawQuery("select * from timers where _id=" + String.valueOf(id), null);
        if (c.getCount() == 0) {
            c.close();
            return null;
        }
        c.moveToNext();
        TimerData timerData = new TimerData(c);
        c.close();
        return timerData;
    }
    /**
     * Returns every timers row. The caller closes the cursor.
     */
    public Cursor getTimers()
    {
        return m_db.rawQuery(m_getTimers, null);
    }

    /**
     * Overwrites all seven timer columns of the row whose _id matches the data's id.
     */
    public void updateTimer(TimerData timerData)
    {
        ContentValues values = new ContentValues();
        values.put("name", timerData.getName());
        values.put("type", timerData.getType());
        values.put("start_value", timerData.getStart_value());
        values.put("start_countdown", timerData.getStart_countdown());
        values.put("repeate_count", timerData.getRepeate_count());
        values.put("tabata_work_seconds", timerData.getTabataWorkSeconds());
        values.put("tabata_rest_seconds", timerData.getTabataRestSeconds());

        m_db.update(
                "timers",
                values,
                "_id=" + timerData.getId(), null);

    }

    /**
     * Inserts a new timer using the shared statement. All seven placeholders are rebound first.
     */
    public void addTimer(TimerData timerData)
    {
        m_insertTimer.bindString(1, timerData.getName());
        m_insertTimer.bindLong(2, timerData.getType());
        m_insertTimer.bindLong(3, timerData.getStart_value());
        m_insertTimer.bindLong(4, timerData.getStart_countdown());
        m_insertTimer.bindLong(5, timerData.getRepeate_count());
        m_insertTimer.bindLong(6, timerData.getTabataWorkSeconds());
        m_insertTimer.bindLong(7, timerData.getTabataRestSeconds());

        m_insertTimer.executeInsert();
    }
    /**
     * Returns one label per timer_types row in table order. lang must be non-null: "en" reads
     * name, and any other value reads ru_name.
     */
    public  List <String> getTimerTypes (String lang)
    {
        List <String> types = new ArrayList<String>();
        Cursor curs = m_db.rawQuery("SELECT * FROM timer_types", null);
        while (curs.moveToNext()) {
            String col;
            if (lang.equals("en"))
                col = curs.getString(curs.getColumnIndexOrThrow("name"));
            else
                col = curs.getString(curs.getColumnIndexOrThrow("ru_name"));
            types.add(col);
        }
        curs.close();
        return types;
    }

    /**
     * Deletes the timer with this id. No other table is touched.
     */
    public void deleteTimer(int id)
    {
        m_db.delete("timers", "_id=" + String.valueOf(id), null);
    }

    /**
     * Lists the exercise names for the language, sorted by name.
     */
    public List<String> getExs(String lang) {
        String exsTableName = mExsTablePrefix + lang;
        List <String> list = new ArrayList<String>();
        Cursor curs = m_db.rawQuery("SELECT name from " + exsTableName + " order by name", null);
        while (curs.moveToNext()) {
            list.add(curs.getString(curs.getColumnIndexOrThrow("name")));
        }
        curs.close();
        return list;
    }

    /**
     * Lists each exercise name, once, that appears as a substring of some task_text in
     * wods_<lang>. This table is chosen by language, not by the instance table.
     */
    public List<String> getExistsExs(String lang) {
        String exsTableName = mExsTablePrefix + lang;
        String wodsTableName = "wods_" + lang;
        List <String> list = new ArrayList<String>();
        // exercises mentioned in the task text of at least one wod
        Cursor curs = m_db.rawQuery("select distinct " + exsTableName + ".name from " + exsTableName + "," + wodsTableName + " where " + wodsTableName + ".task_text LIKE '%' || " + exsTableName + ".name || '%' order by name", null);
        while (curs.moveToNext()) {
            list.add(curs.getString(curs.getColumnIndexOrThrow("name")));
        }
        curs.close();
        return list;
    }

    /**
     * Reads the whole playlist into Track objects in table order.
     */
    public List<Track> getAllTracks()
    {
        List<Track> trackList = new ArrayList<Track>();
        Cursor curs = m_db.rawQuery("SELECT _id, track_name, track_path FROM playlist", null);
        while (curs.moveToNext()) {
            trackList.add(new Track (curs.getInt(curs.getColumnIndexOrThrow("_id")),
                                    curs.getString(curs.getColumnIndexOrThrow("track_name")),
                                    curs.getString(curs.getColumnIndexOrThrow("track_path"))));
        }
        curs.close();
        return trackList;
    }

    /**
     * Adds one playlist row per track. The existing rows stay, so call clearPlayList first to
     * replace the list.
     */
    public void putPlayList(List <Track> paths)
    {
        ContentValues values;
        for (Track track: paths) {
            values = new ContentValues();
            values.put("track_name", track.name);
            values.put("track_path", track.path);
            m_db.insert ("playlist", null, values);
        }
    }
    /**
     * Deletes every playlist row.
     */
    public void clearPlayList()
    {
        m_db.delete("playlist", null, null);
    }
    public void deleteTrack(int id)
    {
        m_db.delete("playlist", "_id=" + String.valueOf(id), null);
    }

    /**
     * Stores the note in custom_note of the wod's row and changes no other column.
     */
    public void addNotice(IWod wod, String notice) {
        ContentValues values = new ContentValues();
        values.put("custom_note", notice);

        m_db.update(
                m_tableName,
                values,
                "_id=" + wod.Id(), null);
    }

    /**
     * forceDone true always writes 1. Otherwise the value is the opposite of the wod object's
     * isDone, so a stale object can write the same value the row already has.
     */
    public void setDone(IWod wod, boolean forceDone) {
        String value;

        // without forceDone the done flag is toggled
        if (forceDone){
            value = "1";
        } else {
            if (wod.isDone()){
                value = "0";
            } else {
                value = "1";
            }
        }

        String sql = "UPDATE " + m_tableName + " SET isDone=? WHERE _id=?";
        m_db.execSQL(sql, new String[] {value, String.valueOf(wod.Id())});
    }

    /**
     * Toggles isFav from the object's IsLiked value: a liked wod becomes 0 and an unliked one
     * becomes 1.
     */
    public void setLiked(IWod wod) {
        String value;
        if (wod.IsLiked()){
            value = "0";
        } else {
            value = "1";
        }

        String sql = "UPDATE " + m_tableName + " SET isFav=? WHERE _id=?";
        m_db.execSQL(sql, new String[] {value, String.valueOf(wod.Id())});
    }

    /**
     * Inserts a results row for the result's wod, sets that wod's results_id marker to 1 and then
     * forces it done. A null result does nothing.
     */
    public void addWodResult(WodResult res)
    {
        if (res == null)
            return;

        String sql = "Update " + m_tableName + " SET results_id=? where _id=?";
        String insert ="Insert into results (result, wod_id, date, pic, seconds, rounds, isRx) VALUES " +
                "(?,?,?,?,?,?,?);";

        // This statement is compiled per call and closed after it runs, unlike the shared insert
        // statements. Its placeholders are 1 result, 2 wod_id, 3 date, 4 pic, 5 seconds, 6 rounds
        // and 7 isRx. pic is bound last because it may be null.
        SQLiteStatement statement = m_db.compileStatement(insert);

        statement.clearBindings();

        statement.bindString(1,res.get_text());

        statement.bindLong(2, res.get_wod().Id());
        statement.bindString(3, res.get_date());
        statement.bindLong(5, res.get_time());
        statement.bindLong(6, res.get_rounds());
        statement.bindLong(7, res.isRx() ? 1 : 0);

        if (res.get_imgUri() != null)
            statement.bindString(4,res.get_imgUri().toString());
        else
        {
            statement.bindNull(4);
        }

        statement.executeInsert();
        statement.close();

        // This runs after the insert, so the wod appears in GetWodResults once it has a result.
        m_db.execSQL(sql, new String[] {"1", String.valueOf(res.get_wod().Id())});

        setDone(res.get_wod(), true);
    }

    /**
     * Returns the first wod whose name matches exactly, or null if none does.
     */
    public IWod getWodByName(String name) {
        Cursor curs = m_db.rawQuery(m_getByName, new String[]{name});
        if (curs.moveToFirst()) {
            Wod wod = new Wod(curs);
            curs.close();
            return wod;
        } else {
            curs.close();
            return null;
        }
    }

    /**
     * Checks whether any result, for any wod, has exactly this date string.
     */
    public boolean isResultExists(String date)
    {
        String sql = "SELECT * FROM results WHERE date=?";

        Cursor c = m_db.rawQuery(sql, new String[] {String.valueOf(date)});

        boolean exists = (c.getCount() > 0);

        c.close();
        return exists;
    }

    /**
     * Loads every wod with isMine 1. Loaded wods (isMine 2) and built-in ones are left out.
     */
    public List<IWod> getMyWods() {
        List<IWod> wods = new ArrayList<IWod>();
        String sql = "SELECT * FROM " + m_tableName + " WHERE isMine=1";

        Cursor cursor = m_db.rawQuery(sql, new String[0]);


        if(cursor.moveToFirst()){
            do{
                IWod wod =  new Wod(cursor);
                wods.add(wod);
            }while(cursor.moveToNext());
        }

        cursor.close();
        return wods;
    }

    /**
     * Same selection as getMyWods, but returns the open cursor, which the caller closes.
     */
    public Cursor getMyWodsCur() {
        String sql = "SELECT * FROM " + m_tableName + " WHERE isMine=1";

        Cursor cursor = m_db.rawQuery(sql, new String[0]);

        return cursor;
    }

    /**
     * Loads every wod with isFav 1, whatever its isMine value.
     */
    public List<IWod> getFavorites() {
        List<IWod> wods = new ArrayList<IWod>();
        String sql = "SELECT * FROM " + m_tableName + " WHERE isFav=1";

        Cursor cursor = m_db.rawQuery(sql, new String[0]);


        if(cursor.moveToFirst()){
            do{
                IWod wod =  new Wod(cursor);
                wods.add(wod);
            }while(cursor.moveToNext());
        }

        cursor.close();
        return wods;
    }

    /**
     * Produces one WodResult for each stored result of each wod that has a results_id marker. The
     * image is passed as null, so pictures are not loaded here.
     */
    public List<WodResult> getWodResults()
    {
        List<WodResult> resList = new ArrayList<WodResult>();

        Cursor curs = GetWodResults();
        if(curs.moveToFirst()){
            do{
                IWod wod =  new Wod(curs);
                // Runs a separate results query for each wod row while the outer cursor stays
                // open.
                List<Result> rs = GetResultsForWod (wod.Id());
                for (Result r : rs)
                    resList.add(new WodResult(wod, r.get_text(), r.get_date(), r.get_time(), null, r.get_rounds(), r.getRx()));
            }while(curs.moveToNext());
        }
        curs.close();
        return resList;
    }

    /**
     * Reports whether the database is still open; it is false after Forget.
     */
    public boolean isValid() {
        return m_db.isOpen();
    }

    /**
     * Adds the exercise to exs_<lang> only when no row already has that name. It returns true on
     * insert and false on a duplicate.
     */
    public boolean addEx(String exName, String lang)
    {
        String table = mExsTablePrefix + lang;
        boolean isInserted = true;

        String[] columns = { "name" };
        String[] whereArgs = { exName };

        Cursor cursor = m_db.query(table, columns, "name =?", whereArgs, null, null, null);
        boolean exists = (cursor.getCount() > 0);
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("name", exName);
            m_db.insert(table, null, values);
        } else {
            isInserted = false;
        }

        cursor.close();

        return isInserted;
    }

    /**
     * Empties the equipment-to-exercise link table that getWodsByEquipment joins through.
     */
    public void clearEqToEx() {
        m_db.delete(EqToExTable, null, null);
    }

    /**
     * Adds a single link row. Nothing checks for duplicates, so repeated calls add repeated pairs.
     */
    public void addEqToEx(int exId, int eqId) {
        m_db.execSQL("INSERT INTO " + EqToExTable + " (ex, equip) VALUES (?, ?)", new Integer[] {exId, eqId});
    }

    /**
     * Column order of the MatrixCursor built in getWodsByEquipment. It matches the 14 columns of
     * the SELECT templates, so those rows line up with ordinary search cursors.
     */
    private String[] columns = {"_id",
                                    "en_name",
                                    "task",
                                    "task_text",
                                    "results_id",
                                    "isFav",
                                    "wod_photo",
                                    "wod_task_type",
                                    "minutes",
                                    "rounds",
                                    "isDone",
                                    "custom_note",
                                    "tabata_work_seconds",
                                    "tabata_rest_seconds"};

    /**
     * Loads all Equip rows through ActiveAndroid rather than through m_db.
     */
    public List<Equip> getEquip() {
        return new Select().from(Equip.class).execute();

    }

    /**
     * tab picks the base search: 0 for all wods, 1 for mine, 2 for loaded. With no equipment that
     * search is returned as is. Otherwise the wods are filtered into a new in-memory cursor.
     */
    public Cursor getWodsByEquipment(List<Equip> eq, int tab, boolean isRandom) {
        Cursor rights = null;
        if (eq == null || eq.isEmpty()) {
            if (tab == 0)
                return getAllWodsByName("", null, isRandom);
            else if (tab == 1)
                return  getMyWods("", null);
            else if (tab == 2)
                return getLoadedWodsByName("", null);
        }

        // The filtered wods are copied here. If tab is not 0 to 2 this cursor is returned empty.
        MatrixCursor everythingCursor = new MatrixCursor(columns);

        // exercises that can be done with the selected equipment
        List<String> rightList = new ArrayList<String>();
        Iterator iter = eq.iterator();
        while (iter.hasNext()) {
            Equip item = (Equip)iter.next();
                // Finds every exercise linked to this equipment name through equip_to_ex. Names
                // can repeat across equipment, which changes nothing in the later contains checks.
                Cursor curs = m_db.rawQuery("select equip_en.name, exs_en.name from exs_en, equip_en, equip_to_ex WHERE  equip_en.name=? AND exs_en._id=equip_to_ex.ex AND equip_en._id=equip_to_ex.equip order by equip_en.name", new String[]{item.name});
                if (curs.getCount() == 0) {
                    curs.close();
                    continue;
                }
                while (curs.moveToNext()) {
                    rightList.add(curs.getString(curs.getColumnIndexOrThrow("exs_en.name")));
                }
                curs.close();
        }

        // Also allows the exercises linked to the equipment named "Nothing", so exercises that
        // need no equipment count for every selection.
        Cursor curs = m_db.rawQuery("select equip_en.name, exs_en.name from exs_en, equip_en, equip_to_ex WHERE  equip_en.name=? AND exs_en._id=equip_to_ex.ex AND equip_en._id=equip_to_ex.equip order by equip_en.name", new String[]{"Nothing"});
        if (curs.getCount() != 0) {
            while (curs.moveToNext()) {
                rightList.add(curs.getString(curs.getColumnIndexOrThrow("exs_en.name")));
            }
        }
        curs.close();

        if (tab == 0)
            rights = getAllWodsByName("", null, isRandom);
        else if (tab == 1)
            rights = getMyWods("", null);
        else if (tab == 2)
            rights = getLoadedWodsByName("", null);
        if (rights == null)
            return everythingCursor;

        // Lines that contain any ignored entry are dropped before matching, so they never
        // disqualify a wod.
        List<String> ignoredWorks = getIgnore();

        // keep a wod only if every non-ignored line mentions an allowed exercise
        while (rights.moveToNext()) {
            Wod wod = new Wod(rights);
            String text = wod.TaskText();

            // Task text is split into lines. Empty lines and lone "\r" lines are removed in the
            // loop below.
            List<String> textWorks = new ArrayList<String>(Arrays.asList(text.split("\n")));

            for (final ListIterator<String> iterator = textWorks.listIterator(); iterator.hasNext();) {
                final String td = iterator.next();
                if (td.equals("\r") || td.isEmpty()) {
                    iterator.remove();
                    continue;
                }
                // One ignored match is enough to remove the line. break stops further remove calls
                // on the same iterator position.
                for (String ignored: ignoredWorks) {
                    if (td.contains(ignored)) {
                        iterator.remove();
                        break;
                    }
                }
            }
            List<String> comparable = new ArrayList<String>();
            for (String workLine: textWorks) {
                boolean isAdded = false;
                for (String item: rightList) {
                    // A line counts when it contains any allowed exercise name as a substring.
                    if (workLine.contains(item)) {
                        isAdded = true;
                        break;
                    }
                }
                if (isAdded) {
                    comparable.add(workLine);
                }
            }
            // Keeps the wod only when every remaining line matched. With lines "21 Thrusters" and
            // "21 Pull-ups", and only Thrusters allowed, 2 <= 1 fails and the wod is dropped; a
            // wod left with no lines passes as 0 <= 0.
            if (textWorks.size() <= comparable.size()) {
                // results_id is written as 0 in these rows, and the other values follow the order
                // of columns.
                everythingCursor.addRow(new Object[]{wod.Id(), wod.Name(),
                        wod.Task(), wod.TaskText(),
                        0, wod.IsLiked() ? 1 : 0,
                        wod.Picture(), wod.TaskType().getValue(),
                        wod.Time() / 60, wod.Rounds(), wod.isDone() ? 1 : 0, wod.CustomNote(), wod.getTabataWorkSeconds(), wod.getTabataRestSeconds()});
            }
        }

        // The base cursor is closed here, and only the copied rows leave the method.
        rights.close();

        return everythingCursor;
    }

    private static final String EqToExTable = "equip_to_ex";

    /**
     * Returns the ignore-list entries sorted, or an empty list when the table has none.
     */
    public List<String> getIgnore()
    {
        List<String> names = new ArrayList<String>();
        Cursor curs = m_db.rawQuery("SELECT ex from to_ignore order by ex", new String[] {});
        if (curs.getCount() == 0) {
            curs.close();
            return names;
        }

        while (curs.moveToNext()) {
            names.add(curs.getString(curs.getColumnIndexOrThrow("ex")));
        }
        curs.close();

        return names;
    }

    /**
     * Adds an entry to the ignore list. It takes effect in the next getWodsByEquipment call.
     */
    public void addIgnore(String ignored)
    {
        ContentValues values = new ContentValues();
        values.put("ex", ignored);
        m_db.insert ("to_ignore", null, values);
    }
}
