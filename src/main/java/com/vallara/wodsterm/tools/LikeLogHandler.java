/*
 * Writes wod state to the SQLite database: it stores a result, toggles the favorite flag, and
 * marks a wod done. Each method opens its own writable connection and closes it before returning.
 * AddWodResult also calls setDone, which opens a second connection while the first is still open.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodResult;

public class LikeLogHandler {

    private Context m_context;

    public LikeLogHandler(Context context) {
        m_context = context;
    }

    public void AddWodResult(WodResult result) {

        SQLiteDatabase database = new DbOpener(m_context).getWritableDatabase();

        String query = "Insert into " + m_context.getString(R.string.wod_results_table_name) + " (result, wod_id, date, pic, seconds, rounds, isRx" +
                ") VALUES (?,?,?,?,?,?,?)" + ";";
        String innerQuery = "Update " + m_context.getString(R.string.wods_table_name) + " SET results_id=? where _id=?";
        SQLiteStatement smt = database.compileStatement(query);
        smt.clearBindings();
        smt.bindString(1, result.get_text());
        smt.bindLong(2, result.get_wod().Id());
        smt.bindString(3, result.get_date());
        // The pic column, number 4, is bound separately below because its value depends on whether
        // an image URI exists; without one, NULL is stored.
        smt.bindLong(5, result.get_time());
        smt.bindLong(6, result.get_rounds());
        smt.bindLong(7, result.isRx() ? 1 :0);

        if (result.get_imgUri() != null) {
            smt.bindString(4, result.get_imgUri().toString());
        } else {
            smt.bindNull(4);
        }

        smt.executeInsert();

        // Sets the wod's results_id column to 1. It then passes true to setDone, so isDone becomes
        // 1 whatever its current value.
        database.execSQL(innerQuery, new String[]{String.valueOf(1), String.valueOf(result.get_wod().Id())});
        setDone(result.get_wod(), true);
        database.close();
    }

    public void setLiked(IWod wod){
        SQLiteDatabase database = new DbOpener(m_context).getWritableDatabase();
        String query = "UPDATE " + m_context.getString(R.string.wods_table_name) + " SET isFav=? WHERE _id=?";
        // Writes the inverse of the wod's current liked state, so each call toggles it; the passed
        // wod object is not changed.
        database.execSQL(query, new String[]{!wod.IsLiked() ? "1" : "0", String.valueOf(wod.Id())});
        database.close();
    }

    public void setDone(IWod wod, boolean ignoreCheck){
        SQLiteDatabase database = new DbOpener(m_context).getWritableDatabase();

        boolean isDone = wod.isDone();
        String top = "";

        // Without ignoreCheck the flag toggles: a done wod gets 0 and an undone one gets 1. With
        // ignoreCheck, the flag is always set to 1.
        if(!ignoreCheck){
            top = isDone ? "0" : "1";
        }
        else{
            top = "1";
        }
        String query = "UPDATE " + m_context.getString(R.string.wods_table_name) + " SET isDone=? WHERE _id=?";
        database.execSQL(query, new String[]{top, String.valueOf(wod.Id())});
        database.close();
    }
}
