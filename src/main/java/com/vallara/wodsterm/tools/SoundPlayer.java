/*
 * Plays three short beeps for a workout timer (start, stop and a Tabata mode change) from one
 * shared SoundPool. The pool is built once for the process: through the attributes builder on
 * Lollipop and later, through the older constructor before that. Each play call first reads the
 * media stream's current volume, so the beeps follow the volume the user has set.
 */
package com.vallara.wodsterm.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.vallara.wodsterm.app.R;

public class SoundPlayer {

    /**
     * One instance for the process; it keeps the context passed on the first call.
     */
    private static SoundPlayer _instance;
    private int startId;
    private int stopId;
    private int changeModeId;
    
    private SoundPool _sp;
    
    private AudioManager _manager;
    
    private Context _context;
    
    /**
     * Later calls ignore their context argument and return the instance built by the first.
     */
    public static SoundPlayer get_instance(Context context) {
        if (_instance == null)
            _instance = new SoundPlayer(context);
        return _instance;
    }
    
    private SoundPlayer(Context context) {
        _context = context;
        createSoundPool();
        // SoundPool loads in the background, so a play call issued before loading ends may stay
        // silent.
        startId = _sp.load(context, R.raw.start_timer_beep, 1);
        stopId = _sp.load(context, R.raw.stop_timer_beep, 1);
        changeModeId = _sp.load(context, R.raw.tabata_mode_change_beep, 1);
        _manager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);
    }
    
    /**
     * SoundPool takes a gain from 0 to 1, so the stream's volume index is taken as a share of its
     * maximum.
     */
    private float getVolume() {
    	return (float) _manager.getStreamVolume(AudioManager.STREAM_MUSIC) / _manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void playStartTimer() {
        // For example, index 5 of a maximum of 15 plays both channels at about 0.33.
        float volume = getVolume();
        _sp.play(startId, volume, volume, 1, 0, 1);
    }
    
    public void playStopTimer() {
        float volume = getVolume();
        // A loop count of 2 repeats the sound twice after the first play, so the stop beep sounds
        // three times.
        _sp.play(stopId, volume, volume, 1, 2, 1);
    }
    
    public void playTabataChangeMode() {
        float volume = getVolume();
        _sp.play(changeModeId, volume, volume, 1, 0, 1);
    }

    @SuppressWarnings("deprecation")
    protected void createSoundPool()
    {
        // SoundPool.Builder exists only from API 21, so older devices use the deprecated
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        }
        else{
            createOldSoundPool();
        }
    }

    @TargetApi(21)
    protected void createNewSoundPool(){
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // No stream limit is set here, so the builder's default applies.
        _sp = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool(){
        // Up to 10 sounds at once on the music stream; the quality argument is passed as 0.
        _sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }
}
