/*
 * Adapts the platform click callback to one shared Listener. It passes along the integer id given
 * at construction, so one handler can tell which view was clicked.
 */
package com.vallara.wodsterm.app.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }
    @Override
    public void onClick(android.view.View callbackArg0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg0);
    }
}
