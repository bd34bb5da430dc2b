/*
 * Adapts the platform checked-change callback to one shared Listener. Each event is tagged with
 * the integer id fixed at construction, so one listener can serve many views.
 */
package com.vallara.wodsterm.app.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int id) {
        mListener = listener;
        mSourceId = id;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg0, boolean callbackArg1) {
        // Both arguments pass through unchanged, and the listener tells sources apart only by
        // mSourceId.
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg0, callbackArg1);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg0, boolean callbackArg1);
    }
}
