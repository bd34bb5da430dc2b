/*
 * Holds the app's single track list, loaded from the database on first access, plus a current
 * index that the player and timer screen move through. nextTrack, prevTrack and setCurrentTrack
 * move the index; getCurrentTrack reads the track at it, or null when the list is empty.
 */
package com.vallara.wodsterm.app.PlayServiceProvider;

import android.content.Context;
import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

public class PlayList {
    private static PlayList _instance;
    private final ReentrantLock lock = new ReentrantLock();

    private List<Track> _tracks;
    private int _currentTrackId;

    private PlayList(List<Track> tracks) {
        _tracks = tracks;
        _currentTrackId = 0;
    }

    /**
     * Only the first call reads the database; later calls return the same instance whatever
     * context is passed.
     */
    public static PlayList getInstance(Context context) {
        if (_instance == null) {
            DbOpener database = new DbOpener(context);
            WodGetter wodGetter = new WodGetter(database.getWritableDatabase(), context.getString(R.string.wods_table_name));
            List<Track> tracks = wodGetter.getAllTracks();
            _instance = new PlayList(tracks);
            wodGetter.Forget();
        }
        return _instance;
    }

    public void updatePlayList(List<Track> tracks) {
        lock.lock();
        _tracks = tracks;
        lock.unlock();
    }

    public int length() {
        return _tracks.size();
    }

    public List<String> getTrackNames() {
        List<String> trackNames = new ArrayList<>();
        for (Track track : _tracks) {
            trackNames.add(track.name);
        }
        return trackNames;
    }

    public Track getCurrentTrack() {
        if (_tracks.size() == 0 ) {
            return null;
        }
        return _tracks.get(_currentTrackId);
    }

    /**
     * With randomize_tracks on, draws up to ten random indices looking for one unlike the current;
     * with one track it stays at 0. Otherwise steps forward and wraps: with 3 tracks, index 2
     * becomes 3, which is >= 3, so it resets to 0.
     */
    public void nextTrack() {
        if (Prefs.getBoolean("randomize_tracks", false) && _tracks.size() > 0) {
            Random rand = new Random();
            int newCurrent = _currentTrackId;
            for (int i = 0; i < 10; ++i) {
                newCurrent = rand.nextInt(_tracks.size());
                if (_currentTrackId != newCurrent) break;
            }
            _currentTrackId = newCurrent;
            return;
        }
        ++_currentTrackId;
        Log.d("PlayList: ", String.valueOf(_currentTrackId));
        if (_currentTrackId >= _tracks.size()) {
            _currentTrackId = 0;
        }
    }

    /**
     * Steps back and wraps to the last index: with 3 tracks, 0 becomes -1 and then 2.
     */
    public void prevTrack() {
        --_currentTrackId;
        if (_currentTrackId < 0) {
            _currentTrackId = _tracks.size() - 1;
        }
    }

    /**
     * Takes a spinner position, which matches a list index because the spinner shows getTrackNames
     * in list order.
     */
    public void setCurrentTrack(int position) {
        _currentTrackId = position;
    }

    public int getCurrentTrackPosition() {
        return _currentTrackId;
    }

    public List<Track> getTracks() {
        return _tracks;
    }
}
