/*
 * Stand-in for ActiveAndroid's ContentProvider (com.activeandroid.content): sets ActiveAndroid up
 * from getConfiguration() when the provider is created and serves the models' tables, named by
 * the uri's first path segment.
 */
package com.activeandroid.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

public class ContentProvider extends android.content.ContentProvider {

  protected Configuration getConfiguration() {
    return new Configuration.Builder(getContext()).create();
  }

  @Override
  public boolean onCreate() {
    ActiveAndroid.initialize(getConfiguration());
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // Unlike ActiveAndroid's provider, this sets no notification uri on the cursor, and the writes
    // below call no notifyChange.
    return ActiveAndroid.getDatabase().query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public String getType(Uri uri) {
    return "vnd.android.cursor.dir/" + uri.getPathSegments().get(0);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = ActiveAndroid.getDatabase().insert(uri.getPathSegments().get(0), null, values);
    return Uri.withAppendedPath(uri, String.valueOf(id));
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return ActiveAndroid.getDatabase().delete(uri.getPathSegments().get(0), selection, selectionArgs);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return ActiveAndroid.getDatabase().update(uri.getPathSegments().get(0), values, selection, selectionArgs);
  }
}
