/*
 * Runs a pro-only countdown before a timer starts; the length is set with a seek bar and stored in
 * Prefs as proTimerDelay, defaulting to 10. Start fades out the time-keeper view, then ticks once
 * per second on the UI thread, showing the number, moving the bar and playing a sound. At zero,
 * Stop fades the time keeper back in, and because _needToContinue is set, it calls continueStart
 * when the fade ends. A Stop before zero restores the view without continuing, and a stored delay
 * of 0 skips the animations and continues at once.
 */
package com.vallara.wodsterm.app.ProFeatures;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.tools.SoundPlayer;

import java.util.Timer;
import java.util.TimerTask;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TimerDelay {
    private final Animation _simpleDisAppear;
    private Activity _act;
    private Animation _scale;
    private TextView _numbers;
    private Animation _simpleAppear;
    private ITimerContinuation _cont;
    protected Timer m_timer;
    private int _count;
    /**
     * Set only by the final tick, read by the fade-in listener installed in Stop, and cleared once
     * that fade ends.
     */
    private boolean _needToContinue;
    private View _delayHolder;
    /**
     * True from the start of the countdown until the next Stop; it blocks a second Start and tells
     * Stop whether the time keeper should fade back in.
     */
    private boolean _isStarted;
    private DiscreteSeekBar _bar;
    private View _timeKeeper;
    private View _root;
    private SoundPlayer _sp;
    private final EventCollector _collector;


    public TimerDelay(View root, Activity contex, ITimerContinuation cont, View timer) {
        WodsterApplication application = (WodsterApplication) contex.getApplication();
        _collector = application.get_eventCollector();

        _root = root;
        _numbers = root.findViewById(R.id.delay_timer_numbers);
        _act = contex;
        _cont = cont;
        _timeKeeper = timer;
        _scale = AnimationUtils.loadAnimation(_act, R.anim.text_scale);
        _simpleAppear = AnimationUtils.loadAnimation(_act, R.anim.simple_appear);
        _simpleDisAppear = AnimationUtils.loadAnimation(_act, R.anim.simple_disapear);

        _delayHolder = _root.findViewById(R.id.startDelayHolder);
        // Shown only for pro users; otherwise the holder keeps its layout visibility.
        if (Prefs.getBoolean("isPro", false))
            _delayHolder.setVisibility(View.VISIBLE);

        _bar = _root.findViewById(R.id.startDelaySeekbar);
        _count = Prefs.getInt("proTimerDelay", 10);
        _bar.setProgress(_count);
        _bar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // The value is stored and logged only when the drag ends, not at each intermediate
                // position.
                _count = seekBar.getProgress();
                Prefs.putInt("proTimerDelay", _count);
                _collector.send(EventCollector.Events.ChangeTimerDelay, String.valueOf(_count));
            }
        });

        _sp = SoundPlayer.get_instance(_act.getApplicationContext());
    }

    public void HideDelayHolder() {
        _delayHolder.setVisibility(View.INVISIBLE);
    }

    public void Stop() {
        if (!Prefs.getBoolean("isPro", false))
            return;

        // Reloads the stored delay, so the bar shows the full value again after counting down.
        _count = Prefs.getInt("proTimerDelay", 10);
        _bar.setProgress(_count);
        _delayHolder.setVisibility(View.VISIBLE);
        _numbers.setText("");
        _simpleAppear.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                _numbers.setVisibility(View.GONE);
                // After a manual stop the delay controls stay visible; only a finished countdown
                // hides them.
                if (_needToContinue)
                    _delayHolder.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (_needToContinue)
                    _cont.continueStart();

                _needToContinue = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // A fade-out that Start began and that is still running must not go on to the countdown.
        _simpleDisAppear.setAnimationListener(null);
        // Cancels any animation still running on the time keeper before it may fade back in.
        _timeKeeper.clearAnimation();
        _timeKeeper.setVisibility(View.VISIBLE);
        // The fade-in, and with it the continuation, happens only if the countdown actually began;
        // a Stop during the fade-out just makes the time keeper visible.
        if (_isStarted)
            _timeKeeper.startAnimation(_simpleAppear);

        // Cancelling the Timer stops any further ticks from being scheduled.
        if (m_timer != null)
            m_timer.cancel();
        m_timer = null;
        _isStarted = false;
    }

    public void Start() {
        if (!Prefs.getBoolean("isPro", false))
            return;

        // Ignores repeated starts while a countdown is running.
        if (_isStarted)
            return;

        _count = Prefs.getInt("proTimerDelay", 10);
        if (_count == 0) {
            _numbers.setVisibility(View.GONE);
            _delayHolder.setVisibility(View.INVISIBLE);
            _cont.continueStart();
        } else {
            _simpleDisAppear.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    _timeKeeper.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    _numbers.setVisibility(View.VISIBLE);
                    StartCountDown(_count);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            _timeKeeper.startAnimation(_simpleDisAppear);

            // Cleared so that a Stop before the countdown ends never triggers the continuation.
            _needToContinue = false;
        }
    }

    private void StartCountDown(int count) {
        // The first tick runs immediately and decrements, so it shows the full count
        _count = count + 1;
        // With a delay of 10, ticks from 0 s to 10 s show 10 down to 0, and the eleventh tick,
        // which shows 0, calls Stop.
        m_timer = new Timer();
        m_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so each tick is posted to the UI thread
                // before it touches views.
                _act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TimerProc();
                    }
                });
            }
        }, 0, 1000);

        _isStarted = true;
    }

    private void TimerProc() {
        --_count;
        _numbers.setText(String.valueOf(_count));
        _numbers.startAnimation(_scale);
        _bar.setProgress(_count);
        // Every tick, including the final 0, plays the same sound.
        _sp.playTabataChangeMode();
        if (_count <= 0) {
            _needToContinue = true;
            Stop();
        }
    }

}
