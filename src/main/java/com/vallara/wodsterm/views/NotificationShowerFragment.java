/*
 * Base fragment that shows short messages as a Snackbar tinted with the app's accent color, taking
 * the text either directly or from a string resource. It also exposes resource strings to code
 * that implements the same view interface.
 */
package com.vallara.wodsterm.views;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.views.interfaces.INotificationShowerView;

public abstract class NotificationShowerFragment extends Fragment implements INotificationShowerView {
    @Override
    public void showNotification(String message) {
        // getView is set only after onCreateView, so this must not be called before the view
        // exists.
        Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent_color));
        snackbar.show();
    }

    @Override
    public String getStringResource(int resId) {
        return getString(resId);
    }

    @Override
    public void showNotification(int screenId) {
        // The id is resolved to text first; the rest matches the string version above.
        Snackbar snackbar = Snackbar.make(getView(), getResources().getString(screenId), Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.accent_color));
        snackbar.show();
    }
}
