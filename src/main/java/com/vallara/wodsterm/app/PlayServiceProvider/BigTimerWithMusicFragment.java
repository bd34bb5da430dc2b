/*
 * Runs the optional music controls of a big-timer screen: a track spinner and an on/off toggle
 * found inside the subclass's mBigTimer view. A track picked by touch becomes the PlayList's
 * current index and is sent to the shared PlayServiceProvider. Toggling music records the setting
 * and, when turning off during playback, pauses it. The provider's Seted callbacks move the
 * spinner to the list's current index, and the start and pause helpers act only while music is on.
 */
package com.vallara.wodsterm.app.PlayServiceProvider;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;

public abstract class BigTimerWithMusicFragment extends Fragment implements OnPlayServiceStateListener {

    /**
     * Gates setupTrack, startPlayingWodMusic and pausePlayingWodMusic, and is saved across
     * recreation under a key of the same name.
     */
    private boolean _isMusicEnabled;

    protected PlayServiceProvider _playProvider;
    protected PlayList _playList;

    protected FrameLayout mBigTimer;
    private Spinner _tracksSpinner;
    protected ToggleButton _showTracks;

    /**
     * Set by a touch on the spinner and cleared by the next selection callback, so only a user
     * pick changes the track.
     */
    private boolean _clickFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _playProvider = ((WodsterApplication) getActivity().getApplication()).get_playProvider();
        _playList =  ((WodsterApplication) getActivity().getApplication()).get_playList();
    }

    /**
     * Called from the toggle listener before the spinner visibility and provider flag change, so
     * subclasses react to the new checked value first.
     */
    protected abstract void setMusicEnabled(boolean isChecked);

    /**
     * Lets the host push the setting; it only ever shows the spinner, and setChecked on an
     * attached toggle also runs its change listener when the state flips.
     */
    public final void updateMusicEnabled(Boolean musicEnabled) {
        _isMusicEnabled = musicEnabled;
        if (musicEnabled && _tracksSpinner != null) {
            _tracksSpinner.setVisibility(View.VISIBLE);
        }
        if (_showTracks != null) {
            _showTracks.setChecked(_isMusicEnabled);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mBigTimer must already be assigned by the subclass before this runs, since both the
        // spinner and the toggle are looked up inside it.
        _tracksSpinner = mBigTimer.findViewById(R.id.track_for_timer);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.spinner_entry, _playList.getTrackNames());
        _tracksSpinner.setAdapter(arrayAdapter);
        _tracksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // The spinner also fires this when the adapter is set and on the posted
                // setSelection calls. This flag is set only by a touch and used up by the pick
                // it led to, so those calls do not re-send setupTrack.
                if (! _clickFlag) {
                    return;
                }
                _clickFlag = false;

                if (_playList.length() == 0) {
                    return;
                }
                _playList.setCurrentTrack(position);
                _playProvider.setupTrack(_playList.getCurrentTrack(), false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returning false lets the spinner still handle the touch and open its dropdown;
        // performClick goes to the fragment's root view, not the spinner.
        _tracksSpinner.setOnTouchListener((View touchview, MotionEvent motionEvent) -> {
            view.performClick();
            _clickFlag = true;
            return false;
        });

        _showTracks = mBigTimer.findViewById(R.id.enabletimerMusic);
        _showTracks.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setMusicEnabled(isChecked);
            _tracksSpinner.setVisibility((isChecked) ? View.VISIBLE : View.INVISIBLE);
            _isMusicEnabled = isChecked;
            _playProvider.setNeedToResume(isChecked);
            // Turning music off mid-play pauses, then re-sends the current track with once false;
            // since _isPlaying is now false, the provider's TrackSeted handling does not resume
            // it. An empty list returns before pausing.
            if (!isChecked && _playProvider.isPlaying()) {
                if (_playList.length() == 0) {
                    return;
                }

                _playProvider.pausePlaying();
                _playProvider.setupTrack(_playList.getCurrentTrack(), false);
            }
        });
        // Applies a value set earlier through updateMusicEnabled, before these views existed.
        if (_isMusicEnabled) {
            _tracksSpinner.setVisibility(View.VISIBLE);
            _showTracks.setChecked(_isMusicEnabled);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("_isMusicEnabled", _isMusicEnabled);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            _isMusicEnabled = savedInstanceState.getBoolean("_isMusicEnabled");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The provider keeps a single listener, so releasing it here stops state callbacks
        // reaching this fragment while paused.
        _playProvider.unsubscribeFromStateChange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted so the selection applies after layout; the resulting onItemSelected is ignored
        // because _clickFlag is false.
        _tracksSpinner.post(new Runnable() {
            @Override
            public void run() {
                _tracksSpinner.setSelection(_playList.getCurrentTrackPosition());
            }
        });
        _playProvider.subscribeToStateChange(this);
    }

    /**
     * Loads the current track into the service without starting it, only when music is on and the
     * list is not empty.
     */
    public void setupTrack() {
        if (_playList.length() == 0) {
            return;
        }

        if (_isMusicEnabled) {
            _playProvider.setupTrack(_playList.getCurrentTrack(), false);
        }
    }

    public void startPlayingWodMusic() {
        if (_isMusicEnabled) {
            _playProvider.resumePlaying();
        }
    }

    public void pausePlayingWodMusic() {
        if (_isMusicEnabled) {
            _playProvider.pausePlaying();
        }
    }

    @Override
    public void onStateChanged(PlayServiceProvider.State state, Bundle param) {
        // Seted follows every setupTrack reply, including the automatic advance at track end, so
        // the spinner follows whatever index PlayList now holds.
        if (state == PlayServiceProvider.State.Seted) {
            _tracksSpinner.post(new Runnable() {
                @Override
                public void run() {
                    _tracksSpinner.setSelection(_playList.getCurrentTrackPosition());
                }
            });
        }
    }
}
