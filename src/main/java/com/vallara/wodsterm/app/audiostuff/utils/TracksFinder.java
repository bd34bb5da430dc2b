/*
 * Reads audio entries from the device's MediaStore and turns each row into a Track of title,
 * artist and file path. getTrackCursor queries external audio with no selection or sort order, and
 * find walks that cursor from the first row to the last, then closes it.
 */
package com.vallara.wodsterm.app.audiostuff.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallara.wodsterm.app.audiostuff.model.Track;

import java.util.LinkedList;
import java.util.List;

public class TracksFinder {

    public static Cursor getTrackCursor(Context context)
    {
        Uri audiocontent = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] audiocolumns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.COMPOSER};

        ContentResolver cr = context.getContentResolver();
        // A null selection and sort order return every audio row in the provider's default order;
        // query may return null, which find checks.
        Cursor cursor = cr.query(audiocontent, audiocolumns, null, null, null);
        return cursor;
    }

    public static List<Track> find(Context context) {
        List<Track> tracks = new LinkedList<>();
        Cursor cursor = getTrackCursor(context);

        // A null cursor yields an empty list.
        if (cursor != null) {
            // moveToFirst is false on zero rows, so the do-while body never runs and the empty
            // list is returned.
            if (cursor.moveToFirst())
                // Extract the fields from the track
                do {
                    String track = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    int trackNumber = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                    String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    tracks.add(new Track(track, artist, data));

                } while (cursor.moveToNext());

            cursor.close();
        }
        return tracks;
    }
}
