/*
 * Exposes two read-only cursors through a ContentProvider. The wods URI returns rows from a
 * WodGetter over the DbOpener database. The records URI returns every personal_result row from the
 * ActiveAndroid database, newest timestamp first. A UriMatcher filled in init maps each path to a
 * code that both query and getType switch on, and any other URI throws IllegalArgumentException.
 * Insert, update and delete change nothing and return null or -1.
 */
package com.vallara.wodsterm.app.ProFeatures

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.activeandroid.ActiveAndroid
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.db.DbOpener
import com.vallara.wodsterm.db.WodGetter

class Migration : ContentProvider() {

    private val wods_code = 2
    private val records_code = 3
    private val PROVIDER_NAME = "com.vallara.wodsterm.app.ProFeatures.Migration"
    private val wodsMatcher = UriMatcher(UriMatcher.NO_MATCH)
    // One opener for all queries; it keeps its database open for the cursors it hands out.
    private val opener by lazy { DbOpener(context) }

    init {
        wodsMatcher.addURI(PROVIDER_NAME, "wods", wods_code)
        wodsMatcher.addURI(PROVIDER_NAME, "records", records_code)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val db = opener.writableDatabase
        // The table name comes from a string resource, and context!! throws if the provider has no
        // context yet.
        val getter = WodGetter(db, context!!.getString(R.string.wods_table_name))
        val c: Cursor

        when (wodsMatcher.match(uri)) {

            wods_code -> c = getter.myWodsCur
            records_code -> c = getRecordsCur()
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }

        return c
    }

    private fun getRecordsCur(): Cursor {
        val sqLiteDatabase = ActiveAndroid.getDatabase()
        // Sorted descending so the most recent result is the first row; the caller of query owns
        // and must close the returned cursor.
        val cursor = sqLiteDatabase.rawQuery("SELECT * FROM personal_result order by timestamp DESC", null)

        return cursor
    }

    override fun onCreate(): Boolean {
        // Returning false tells Android the provider failed to load, which happens only when no
        // context is attached.
        return context != null
    }

    override fun getType(uri: Uri): String? {
        return when (wodsMatcher.match(uri)) {
            // A dir MIME type marks the result as a set of rows rather than a single item.
            wods_code -> "vnd.android.cursor.dir/wods"
            records_code -> "vnd.android.cursor.dir/records"
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return -1
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return -1
    }
}
