/*
 * Publishes a single isPro flag through a ContentProvider. onCreate reads the boolean once from
 * the app's shared preferences, and query on the is_pro path returns a one-column, one-row cursor
 * holding 1 or 0. Because mIsPro is only assigned in onCreate, later preference changes are not
 * visible to query while the provider instance lives. Other URIs throw, and the write methods
 * change nothing.
 */
package com.vallara.wodsterm.app.ProFeatures

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class ProContentProvider : ContentProvider() {

    private val uriCode = 1
    private val PROVIDER_NAME = "com.vallara.wodsterm.app.ProFeatures.identifier"
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Cached copy of the preference, set only in onCreate.
     */
    private var mIsPro: Boolean = false

    init {
        uriMatcher.addURI(PROVIDER_NAME, "is_pro", uriCode)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val test = arrayOf("isPro")
        val cursor = MatrixCursor(test)

        when (uriMatcher.match(uri)) {
            // The flag is returned as an int in column isPro, e.g. a stored true gives one row
            // containing 1.
            uriCode -> { cursor.addRow(arrayOf(if (mIsPro) 1 else 0)); return cursor}
            else -> throw IllegalArgumentException("Unknown URI " + uri)
        }
    }

    override fun onCreate(): Boolean {
        // packageName plus "_preferences" is the file name Android uses for an app's default
        // shared preferences.
        val pref = context!!.getSharedPreferences(context!!.packageName + "_preferences", Context.MODE_PRIVATE)
        mIsPro = pref.getBoolean("isPro", false)
        return true
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            uriCode -> "vnd.android.cursor.dir/users"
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
