/*
 * Bound service that plays audio for one client over Messenger IPC. The first bind builds the
 * SoundPlayer and a background HandlerThread whose IncomingHandler runs requests in arrival order,
 * and later binds reuse that binder. A client registers with ClientConnected and gets the current
 * state back, and after that each forwarded player state change is pushed to it. Task removal or
 * destruction quits the thread and releases the player.
 */
package com.vallara.wodsterm.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;

public class AppService extends Service implements OnPlayerStateChenged {

    /**
     * Non-null once onBind has built the player and the thread; onDestroy checks it before
     * releasing them.
     */
    private Messenger _messenger;
    /**
     * The one registered client, or null when none is registered.
     */
    private Messenger _client;
    private SoundPlayer _player;
    private Looper mServiceLooper;
    IncomingHandler _handler;

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Looper.quit drops the requests still queued, so none of them reaches the player after it
        // is released.
        mServiceLooper.quit();
        _player.Release();
        stopSelf();
    }

    @Override
    public void onStateChanged(SoundPlayer.PlayerState state, String trackPath) {
        // States are forwarded only while a client is registered. Send failures are logged and
        // dropped. The client is read once, as another thread may clear it.
        Messenger client = _client;
        if (client == null) {
            return;
        }

        switch (state) {
            case PlayingResumed:
            case PlayingPaused:
            case TrackSeted:
            case TrackEnd:
            case TrackReseted:
                try {
                    Log.d("Sending state", state.toString());
                    client.send(MessageFactory.createPlayerStateChangeReplyMessage(state, trackPath));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs on the service thread and dispatches requests by their what code; unknown codes go to
     * Handler's default handling.
     */
    class IncomingHandler extends Handler {
        IncomingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RequestMessages.Reset:
                    handleResetPlayer();
                    break;

                case RequestMessages.SetTrack:
                    handleSetTrack(msg);
                    break;

                case RequestMessages.PlayTrack:
                    handlePlayTrack(msg);
                    break;

                case RequestMessages.PauseTrack:
                    handlePausePlayingRequest(msg);
                    break;

                case RequestMessages.ClientConnected:
                    handleClinetConnected(msg);
                    break;

                case RequestMessages.ClientDisconnected:
                    // Any ClientDisconnected clears the registration, since the message carries no
                    // replyTo to compare.
                    _client = null;
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * When the last client unbinds, the player and the thread are released as on task removal.
     */
    @Override
    public void onDestroy() {
        if (_messenger != null) {
            mServiceLooper.quit();
            _player.Release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (_messenger == null) {
            // The player reports its state changes back through this service's onStateChanged.
            _player = new SoundPlayer(getApplicationContext(), this);

            HandlerThread thread = new HandlerThread("ServiceStartArguments",
                    Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();

            // Get the HandlerThread's Looper and use it for our Handler
            mServiceLooper = thread.getLooper();
            _handler = new IncomingHandler(mServiceLooper);
            _messenger = new Messenger(_handler);
            return _messenger.getBinder();
        }
        return _messenger.getBinder();
    }

    private void handleClinetConnected(Message msg) {
        // While a client is registered, another ClientConnected is ignored and gets no reply.
        if (_client != null) {
            return;
        }
        _client = msg.replyTo;
        try {
            _client.send(MessageFactory.createClinetStateReply(_player.getState(), _player.getCurrentTrack()));
        } catch (RemoteException e) {
            // A client that can't be reached is dropped, so another one can register.
            _client = null;
            e.printStackTrace();
        }
    }

    private void handleSetTrack(Message msg) {
        // A missing or empty track_path is ignored. SoundPlayer.prepare resets the player before
        // opening the source, so a failed open leaves it in TrackReseted, where resume does
        // nothing.
        Bundle extras = msg.getData();
        String path = extras.getString("track_path");
        if (path == null) {
            return;
        }
        if (path.isEmpty()) {
            return;
        }
        try {
            _player.prepare(Uri.parse(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handleResetPlayer() {
        _player.reset();
    }

    /**
     * Play and pause ignore the message contents; SoundPlayer skips any request that does not fit
     * its current state.
     */
    private void handlePlayTrack(Message msg) {
        _player.resume();
    }

    private void handlePausePlayingRequest(Message msg) {
        _player.pause();
    }
}
