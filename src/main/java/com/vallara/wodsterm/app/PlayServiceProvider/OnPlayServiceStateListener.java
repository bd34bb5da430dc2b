/*
 * Callback for PlayServiceProvider's player state changes; the provider's own calls pass a null
 * Bundle.
 */
package com.vallara.wodsterm.app.PlayServiceProvider;

import android.os.Bundle;

public interface OnPlayServiceStateListener {
    void onStateChanged(PlayServiceProvider.State state, Bundle param);
}
