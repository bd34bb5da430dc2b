/*
 * Plays the timer's short audio cues through a SoundPool and speaks phrases through TextToSpeech;
 * each output is gated by its own preference, which defaults to enabled. The constructor loads
 * each cue under one of the public constants and starts TTS setup, which finishes asynchronously.
 * playSound and playText can be called at any time after that. shutdown releases both engines, and
 * the object is unusable afterwards. SoundPool loads run in the background, so a cue played right
 * after construction may stay silent until its load finishes.
 */
package com.vallara.wodsterm.app.improvedtimer.soundstuff;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.R;

import java.util.HashMap;
import java.util.Locale;

public class SoundPlayer {

    /**
     * These constants are keys into mSoundsMap, not SoundPool sample ids.
     */
    public static final int COUNTDOWN_SOUND = 1;
    public static final int START_TIMER_SOUND = 2;
    public static final int START_RELAX_SOUND = 3;
    public static final int START_REP = 4;
    public static final int STOP_WORKOUT_SOUND = 5;
    public static final int EMOM_SOUND = 6;
    /**
     * At most two cues sound at once; playing another makes SoundPool stop an existing stream.
     */
    private final static int MAX_STREAMS = 2;
    private SoundPool mPool;
    private HashMap<Integer, Integer> mSoundsMap;
    private TextToSpeech mTts;

    public SoundPlayer(Context context) {
        // From Lollipop on, the pool is built with AudioAttributes; older releases use the
        // deprecated constructor on the notification stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(attributes)
                    .setMaxStreams(MAX_STREAMS);

            mPool = builder.build();
        } else {
            //noinspection deprecation
            mPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_NOTIFICATION, 0);
        }
        // The map values are the sample ids returned by load. START_RELAX_SOUND and START_REP load
        // the same raw file as two separate samples.
        mSoundsMap = new HashMap<>();
        mSoundsMap.put(COUNTDOWN_SOUND, mPool.load(context, R.raw.countdown_short_beep, 1));
        mSoundsMap.put(START_TIMER_SOUND, mPool.load(context, R.raw.start_timer_beep, 1));
        mSoundsMap.put(START_RELAX_SOUND, mPool.load(context, R.raw.tabata_mode_change_beep, 1));
        mSoundsMap.put(START_REP, mPool.load(context, R.raw.tabata_mode_change_beep, 1));
        mSoundsMap.put(STOP_WORKOUT_SOUND, mPool.load(context, R.raw.stop_timer_beep, 1));
        mSoundsMap.put(EMOM_SOUND, mPool.load(context, R.raw.emom_sound, 1));

        initTTS(context);
    }

    /**
     * Plays the sound if sounds are enabled in prefs.
     *
     * @param soundId     sound
     * @param repeatCount repeatCount
     */
    public void playSound(final int soundId, int repeatCount) //repeat count = 1 means repeat 1 time (not 2)
    {
        float playRate = 1;
        playSound(soundId, playRate, repeatCount);
    }

    private void playSound(int soundId, float playRate, int repeatCount) {
        // The default of true means sounds play unless the preference has been stored as false.
        if (!Prefs.getBoolean("is_sounds_enabled", true))
        { return; }

        // SoundPool's loop argument counts extra plays, hence the minus one: repeatCount 3 gives
        // loop 2, so the cue is heard three times, and repeatCount 1 gives loop 0, a single play.
        // soundId must be one of the constants, because a missing key unboxes null and throws.
        mPool.play(mSoundsMap.get(soundId), 1, 1, 1, repeatCount - 1, playRate);
    }

    /**
     * mTts may be null if its setup threw; the pool always exists and is released last.
     */
    public void shutdown() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        mPool.release();
    }

    /**
     * Speaks the text if voice is enabled in prefs.
     *
     * @param phrase text
     */
    public void playText(String phrase) {
        // mTts is null when initTTS threw, and speech is skipped in that case.
        if (mTts != null && Prefs.getBoolean("is_voice_enabled", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // QUEUE_ADD places the phrase behind any speech already queued; the utterance id
                // comes from the thread's CPU clock.
                mTts.speak(phrase, TextToSpeech.QUEUE_ADD, null, String.valueOf(SystemClock.currentThreadTimeMillis()));
            } else {
                //noinspection deprecation
                mTts.speak(phrase, TextToSpeech.QUEUE_ADD, null);
            }
        }

    }

    private void initTTS(Context context) {
        try {
            // The resource text is passed to new Locale(String) as a language code.
            final String locale = context.getString(R.string.tts_locale);
            // The init listener runs later, and the language is set only if the engine did not
            // report ERROR.
            mTts = new TextToSpeech(context, status -> {
                if (status != TextToSpeech.ERROR) {
                    mTts.setLanguage(new Locale(locale));
                }
            });
        } catch (Exception e) {
            // locale doesn't exist
        }
    }
}
