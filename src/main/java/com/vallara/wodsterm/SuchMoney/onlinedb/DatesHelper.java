/*
 * Decides whether stored data is stale by comparing whole hours since the epoch with a saved hour
 * stamp.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import com.pixplicity.easyprefs.library.Prefs;

public class DatesHelper {
    public static boolean needToLoadWods() {
        // A missing stamp reads as 0, so the first check is true.
        return getCurHour() - Prefs.getLong("last_loaded_time", 0) >= 84; // reload after 84 hours
    }

    private static long getCurHour() {
        return System.currentTimeMillis() / 1000 / 3600;
    }
}
