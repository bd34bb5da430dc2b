/*
 * Stand-in for EasyPrefs (com.pixplicity.easyprefs), which this build's registry does not serve:
 * static accessors over the default SharedPreferences file, with only the members this app calls.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
  private static SharedPreferences sPrefs;

  private Prefs() {
  }

  private static SharedPreferences prefs() {
    if (sPrefs == null)
      throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.build() in the Application class onCreate.");
    return sPrefs;
  }

  public static boolean getBoolean(String key, boolean defValue) {
    return prefs().getBoolean(key, defValue);
  }

  public static int getInt(String key, int defValue) {
    return prefs().getInt(key, defValue);
  }

  public static long getLong(String key, long defValue) {
    return prefs().getLong(key, defValue);
  }

  public static String getString(String key, String defValue) {
    return prefs().getString(key, defValue);
  }

  public static void putBoolean(String key, boolean value) {
    prefs().edit().putBoolean(key, value).apply();
  }

  public static void putInt(String key, int value) {
    prefs().edit().putInt(key, value).apply();
  }

  public static void putLong(String key, long value) {
    prefs().edit().putLong(key, value).apply();
  }

  public static void putString(String key, String value) {
    prefs().edit().putString(key, value).apply();
  }

  public static void remove(String key) {
    prefs().edit().remove(key).apply();
  }

  /** Sets Prefs up on the application's default preferences (<package>_preferences). */
  public static class Builder {
    private Context mContext;

    public Builder setContext(Context context) {
      mContext = context;
      return this;
    }

    public void build() {
      // Always uses the default file; the real builder uses a file named after the package unless
      // told to use the default.
      sPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }
  }
}
