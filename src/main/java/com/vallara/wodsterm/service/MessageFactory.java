/*
 * Builds the Messenger messages exchanged with AppService. Requests carry a RequestMessages code
 * and, where needed, the sender's Messenger in replyTo. Replies carry a ReplyMessages code, with
 * the player state under "player_state" and the track under "track_path", the same key AppService
 * reads when setting a track. Every message is taken from Message.obtain's pool.
 */
package com.vallara.wodsterm.service;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.vallara.wodsterm.app.audiostuff.model.Track;

public class MessageFactory {
    public static Message createSetupTrackMessage(Track track, Messenger replyTo) {
        Message msg = Message.obtain(null, RequestMessages.SetTrack);
        Bundle args = new Bundle();
        args.putString("track_path", track.path);
        msg.setData(args);
        // AppService does not read replyTo for this request; among the requests, only
        // ClientConnected uses it.
        msg.replyTo = replyTo;
        return msg;
    }

    public static Message createResumePlayMessage(Messenger replyTo) {
        Message msg = Message.obtain(null, RequestMessages.PlayTrack);
        msg.replyTo = replyTo;
        return msg;
    }

    public static Message createPauseMessage(Messenger replyTo) {
        Message msg = Message.obtain(null, RequestMessages.PauseTrack);
        msg.replyTo = replyTo;
        return msg;
    }

    public static Message createClientMessangerRegistred(Messenger replyTo) {
        Message msg = Message.obtain(null, RequestMessages.ClientConnected);
        // This replyTo becomes the service's registered client, which receives the later state
        // replies.
        msg.replyTo = replyTo;
        return msg;
    }

    public static Message createClientMessangerUnRegistred() {
        // Carries no replyTo, and the service clears its client whoever sends it.
        return Message.obtain(null, RequestMessages.ClientDisconnected);
    }

    public static Message createResetMessage() {
        return Message.obtain(null, RequestMessages.Reset);
    }

    public static Message createPlayerStateChangeReplyMessage(SoundPlayer.PlayerState state, String filePath) {
        Message msg = Message.obtain(null, ReplyMessages.PlayerStateChanged);
        Bundle args = new Bundle();
        args.putSerializable("player_state", state);
        args.putString("track_path", filePath);
        msg.setData(args);
        return msg;
    }

    public static Message createClinetStateReply(SoundPlayer.PlayerState state, String track) {
        Message msg = Message.obtain(null, ReplyMessages.ClinetConnectedStatusReply);
        Bundle args = new Bundle();
        args.putSerializable("player_state", state);
        args.putString("track_path", track);
        msg.setData(args);
        return msg;
    }
}
