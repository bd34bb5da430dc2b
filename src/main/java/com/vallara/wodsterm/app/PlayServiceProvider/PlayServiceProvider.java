/*
 * Connects the app to AppService through Messengers and keeps a local view of playback. One
 * instance binds to the service when created; commands go out through _messanger, and replies come
 * back to IncomingHandler on the main looper, which forwards them as State values to one
 * subscribed listener. _isPlaying flips when a resume or pause message is sent, and the TrackSeted
 * and TrackEnd replies combine it with _playOnce to play through the PlayList: a finished track
 * advances the list and sets up the next, which resumes if playback was on.
 */
package com.vallara.wodsterm.app.PlayServiceProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.app.audiostuff.model.Track;
import com.vallara.wodsterm.service.AppService;
import com.vallara.wodsterm.service.MessageFactory;
import com.vallara.wodsterm.service.ReplyMessages;
import com.vallara.wodsterm.service.SoundPlayer;

public class PlayServiceProvider {

    private static PlayServiceProvider _instance;
    /**
     * One subscriber at a time; subscribing replaces it and unsubscribing clears it.
     */
    private OnPlayServiceStateListener _listener;

    private boolean _isPlaying;
    /**
     * Set by each setupTrack call; when true the track starts on setup and playback stops at its
     * end instead of moving to the next track.
     */
    private boolean _playOnce;

    private final Context _context;       // used to bind to the Service
    private IncomingHandler _messageHandler;  // handles Service responses

    private PlayList _playList;

    private Messenger _localMessenger;    // receives replies from the Service
    private Messenger _messanger;         // to send messages to the Service
    private boolean mNeedToResume = false;

    /**
     * On connect, registers _localMessenger so the service can reply, then loads the current track
     * without playing; an empty playlist skips the setup.
     */
    private ServiceConnection _connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName application, IBinder service)
        {
            if (service == null) {
                return;
            }

            _messanger = new Messenger(service);
            try {
                _messanger.send(MessageFactory.createClientMessangerRegistred(_localMessenger));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Log.d("Service ", "connected");

            Track currentTrack = _playList.getCurrentTrack();
            if (currentTrack == null) {
                return;
            }

            setupTrack(currentTrack, false);
        }

        public void onServiceDisconnected(ComponentName className)
        {
            // With the messenger cleared, every command does nothing until the next connection.
            _messanger = null;
            Log.d("Service ", "disconnected");
        }
    };

    /**
     * The context must be the WodsterApplication, since it is cast to reach the PlayList.
     */
    private PlayServiceProvider(Context context) {
        _context = context;
        _messageHandler = new IncomingHandler(context.getMainLooper());
        _localMessenger = new Messenger(_messageHandler);

        _playList = ((WodsterApplication)context).get_playList();

        // Connect to service to play sound
        connectToService();
    }

    public boolean isPlaying() {
        return _isPlaying;
    }

    public void setNeedToResume(boolean isNeedToResume) {
        mNeedToResume = isNeedToResume;
    }

    public boolean getNeedToResume() {
        return mNeedToResume;
    }

    public static PlayServiceProvider getInstance(Context c)
    {
        if (_instance == null) {
            _instance = new PlayServiceProvider(c);
        }
        return _instance;
    }

    private void connectToService() {
        // Skips binding while a service messenger already exists.
        if ( _messanger != null )
            return;

        _context.bindService(new Intent(_context, AppService.class), _connection, Context.BIND_AUTO_CREATE);
    }

    public void subscribeToStateChange(OnPlayServiceStateListener listener) {
        _listener = listener;
    }

    public void unsubscribeFromStateChange() {
        _listener = null;
    }

    public void resetPlaying() {
        if ( _messanger != null )
        {
            try {
                _messanger.send(MessageFactory.createResetMessage());
               } catch (RemoteException e) { e.printStackTrace(); }
        }
    }

    /**
     * Does nothing while unbound, so _playOnce changes only when a message is actually sent; the
     * service's TrackSeted reply then decides whether to start.
     */
    public void setupTrack(Track track, boolean once) {
        if ( _messanger != null )
        {
            try {
                _playOnce = once;
                _messanger.send(MessageFactory.createSetupTrackMessage(track, _localMessenger));
            } catch (RemoteException e) { e.printStackTrace(); }
        }
    }

    /**
     * _isPlaying is set once the send succeeds, before the service confirms, so a second call
     * before any reply is ignored.
     */
    public void resumePlaying() {
        Log.d("ROTATE!!!", "resumePlaying");
        if (_isPlaying)
            return;

        if ( _messanger != null )
        {
            try {
                _messanger.send(MessageFactory.createResumePlayMessage(_localMessenger));
                _isPlaying = true;
            } catch (RemoteException e) { e.printStackTrace(); }
        }
    }

    /**
     * Mirror of resumePlaying: ignored unless marked playing, and cleared once the pause message
     * is sent.
     */
    public void pausePlaying() {
        Log.d("ROTATE!!!", "pausePlaying");
        if (!_isPlaying)
            return;

        if ( _messanger != null )
        {
            try {
                _messanger.send(MessageFactory.createPauseMessage(_localMessenger));
                _isPlaying = false;
            } catch (RemoteException e) { e.printStackTrace(); }
        }
    }

    public enum State {
        Playing,
        Paused,
        End,
        ServiceUp,
        Seted
    }

    // Handler to accept messages from Service

    class IncomingHandler extends Handler
    {
        public IncomingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Only PlayerStateChanged replies are handled here; others go to the default Handler.
            if (msg.what != ReplyMessages.PlayerStateChanged) {
                super.handleMessage(msg);
                return;
            }
            // The reply bundle carries the state as a Serializable under player_state and the
            // track path as a String under track_path.
            handlePlayerStateChanded((SoundPlayer.PlayerState)msg.getData().getSerializable("player_state"),
                                     msg.getData().getString("track_path"));
        }

        private void handlePlayerStateChanded(SoundPlayer.PlayerState state, String trackPath) {
            switch (state)
            {
                case TrackSeted:
                {
                    Log.d("Splayer\ufe55", "TrackSeted");
                    if (_listener != null) {
                        _listener.onStateChanged(State.Seted, null);
                    }

                    // resumePlaying returns early while _isPlaying is true, so the flag is cleared
                    // first; this lets a new track keep playing if the previous one was, as after
                    // TrackEnd advances the list.
                    if (_isPlaying || _playOnce) {
                        _isPlaying = false;
                        resumePlaying();
                    }
                    break;
                }
                case PlayingResumed:
                {
                    Log.d("LocalHandler: ", "Sound is playing!");
                    if (_listener != null) {
                        _listener.onStateChanged(State.Playing, null);
                    }
                    break;
                }
                case PlayingPaused:
                {
                    Log.d("LocalHandler: ", "PlayingPaused");
                    if (_listener != null) {
                        _listener.onStateChanged(State.Paused, null);
                    }
                    break;
                }
                case TrackEnd:
                {
                    Log.d("Splayer\ufe55", "TrackEnd");
                    if (_listener != null) {
                        _listener.onStateChanged(State.End, null);
                    }
                    // A one-shot track ends playback here and leaves the list index unchanged.
                    if (_playOnce) {
                        _isPlaying = false;
                        return;
                    }

                    // Advances the index through nextTrack and sets up the new track; _isPlaying
                    // is still true, so its TrackSeted reply resumes playback.
                    _playList.nextTrack();
                    Track currentTrack = _playList.getCurrentTrack();
                    if (currentTrack == null) {
                        return;
                    }

                    setupTrack(currentTrack, false);
                    break;
                }
            }
        }
    }

}
