/*
 * Codes of client requests. AppService dispatches on them, so each value must differ from the
 * others.
 */
package com.vallara.wodsterm.service;

public class RequestMessages {
    public static final int Reset = 10;
    public final static int ClientConnected = 888;
    public final static int ClientDisconnected = 999;
    public final static int SetTrack = 111;
    public final static int PlayTrack = 333;
    public final static int PauseTrack = 222;
}
