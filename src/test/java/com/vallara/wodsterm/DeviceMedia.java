/*
 * Serves a fixed list of audio tracks to MediaStore queries in tests. install registers this
 * provider under the MediaStore authority and tells the shadowed MediaPlayer that each track's
 * path lasts 3000 ms. It then stores the tracks, which query turns into one row each.
 */
package com.vallara.wodsterm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for music: the device's audio files as MediaStore rows, each playable by the
 * shadowed MediaPlayer for three seconds.
 */
public class DeviceMedia extends ContentProvider {
  /** Puts the tracks (title, artist, path) on the device. */
  public static void install(String[]... tracks) {
    // Registering under MediaStore.AUTHORITY makes the app's MediaStore audio queries resolve to
    // this provider.
    Robolectric.buildContentProvider(DeviceMedia.class).create(MediaStore.AUTHORITY);
    for (String[] track : tracks) {
      // track[2] is the path; the MediaInfo gives it a 3000 ms duration and a preparation delay of
      // 0.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(track[2])),
          new ShadowMediaPlayer.MediaInfo(3000, 0));
    }
    // Each call replaces the earlier list rather than adding to it.
    sTracks = tracks;
  }

  /**
   * Empty until install runs, so a query before then returns a cursor with column names and no
   * rows.
   */
  private static String[][] sTracks = new String[0][];

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    MatrixCursor cursor = new MatrixCursor(projection);
    // Ids start at 1 and follow the order the tracks were given in. Selection and sort are
    // ignored, so every query returns every track.
    int id = 1;
    for (String[] track : sTracks) {
      Object[] row = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) {
        switch (projection[i]) {
          case MediaStore.Audio.Media._ID: row[i] = id; break;
          case MediaStore.Audio.Media.TITLE: row[i] = track[0]; break;
          case MediaStore.Audio.Media.ARTIST: row[i] = track[1]; break;
          case MediaStore.Audio.Media.DATA: row[i] = track[2]; break;
          // Columns the provider does not know come back null instead of failing.
          default: row[i] = null;
        }
      }
      cursor.addRow(row);
      id++;
    }
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
