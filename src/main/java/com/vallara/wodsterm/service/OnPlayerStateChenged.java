/*
 * Callback through which SoundPlayer reports each state change together with its track path.
 */
package com.vallara.wodsterm.service;

public interface OnPlayerStateChenged {
    void onStateChanged(SoundPlayer.PlayerState state, String trackPath);
}
