package com.vallara.wodsterm.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * Wraps one MediaPlayer and reports every state change through OnPlayerStateChenged.
 */
public class SoundPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer _player;
    private AudioManager _audioManager;
    private Context _context;
    private OnPlayerStateChenged _onPlayerStateChanged;
    /**
     * Null until the first reset, prepare or playback call.
     */
    private PlayerState _state;
    private String _currentTrackPath;

    public enum PlayerState {
        PlayingResumed,
        PlayingPaused,
        TrackSeted,
        TrackEnd,
        TrackReseted,
    }

    public PlayerState getState() {
        return _state;
    }

    public String getCurrentTrack() {
        return _currentTrackPath;
    }

    public SoundPlayer(Context context, OnPlayerStateChenged onPlayerStateChanged) {
        _player = new MediaPlayer();
        _player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        _player.setOnPreparedListener(this);
        _player.setOnCompletionListener(this);
        _context = context;
        _onPlayerStateChanged = onPlayerStateChanged;
        _audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void Release() {
        _player.release();
    }

    public void prepare(Uri trackPath) throws IOException {
        Log.d("Splayer", "prepare");
        // MediaPlayer accepts setDataSource only in the idle state, so the player is reset first.
        // This also emits TrackReseted.
        resetPlayer();
        _player.setDataSource(_context, trackPath);
        // Updated only after setDataSource succeeds. On failure the previous path is kept.
        _currentTrackPath = trackPath.toString();
        _player.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d("Splayer", "onPrepared");
        // The stream volume as a share of its maximum is used as both channel gains. For example,
        // index 7 of 15 gives setVolume(0.47f, 0.47f).
        float streamVolume = (float) _audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / _audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(streamVolume, streamVolume);
        _state = PlayerState.TrackSeted;
        sendState(_state);
    }

    public void resume() {
        Log.d("Splayer", "resume");
        // Repeated resume or pause requests are ignored so that no duplicate state is sent. Before
        // a track is prepared, or after a reset, the player can't start; the provider asks again
        // when TrackSeted arrives.
        if (_state == PlayerState.PlayingResumed || _state == null || _state == PlayerState.TrackReseted) {
            return;
        }
        _player.start();
        _state = PlayerState.PlayingResumed;
        sendState(_state);
    }

    public void pause() {
        Log.d("Splayer", "pause");
        // Only a playing track can be paused.
        if (_state != PlayerState.PlayingResumed) {
            return;
        }
        _player.pause();
        _state = PlayerState.PlayingPaused;
        sendState(_state);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d("Splayer", "onCompletion");
        _state = PlayerState.TrackEnd;
        sendState(_state);
    }

    public void reset() {
        // stop playing and reset
        resetPlayer();
    }

    private void resetPlayer() {
        if (_player.isPlaying()) {
            _player.stop();
        }
        // _currentTrackPath is not cleared, so TrackReseted still carries the last path.
        _player.reset();
        _state = PlayerState.TrackReseted;
        sendState(_state);
    }

    private void sendState(PlayerState state) {
        _onPlayerStateChanged.onStateChanged(state, _currentTrackPath);
    }
}
