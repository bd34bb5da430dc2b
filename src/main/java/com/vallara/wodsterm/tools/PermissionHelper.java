/*
 * Wraps the compat permission calls for one activity. It reports a permission as granted or
 * denied, tells whether a rationale should be shown first, and sends a request for a single
 * permission.
 */
package com.vallara.wodsterm.tools;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {

    Activity m_act;

    public PermissionHelper(Activity activity) {
        m_act = activity;
    }

    public PermissionState checkPermission(String permission) {
        PermissionState state;
        int status = ActivityCompat.checkSelfPermission(m_act, permission);
        // Any status other than granted, including -1, maps to Denied.
        switch (status) {
            case PackageManager.PERMISSION_GRANTED:
                state = PermissionState.Granted;
                break;
            case -1:
                state = PermissionState.Denied;
                break;
            default:
                state = PermissionState.Denied;
                break;
        }
        return state;
    }

    public PermissionRequesMode CheckPermissionRequestMode(String permission) {
        PermissionRequesMode mode;
        // True here means the platform advises showing a rationale, which maps to Rational; false
        // maps to Direct.
        boolean isNotShow =
                ActivityCompat.shouldShowRequestPermissionRationale(m_act, permission);

        if (isNotShow) {
            mode = PermissionRequesMode.Rational;
        } else {
            mode = PermissionRequesMode.Direct;
        }
        return mode;
    }

    /**
     * requestType is passed as the request code, so the permission result comes back with it and
     * separate requests can be told apart.
     */
    public void RequestPermission(String permission, int requestType) {
        ActivityCompat.requestPermissions(m_act, new String[]{permission}, requestType);
    }

    public enum PermissionState {
        Granted,
        Denied,
    }

    public enum PermissionRequesMode {
        Rational,
        Direct,
    }
}
