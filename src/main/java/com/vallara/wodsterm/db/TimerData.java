/*
 * Holds one timer's settings, built either from arguments or from a Cursor row holding the timer
 * columns. It derives a preparation delay from shared preferences and a total duration from its
 * type.
 */
package com.vallara.wodsterm.db;

import android.database.Cursor;

import com.pixplicity.easyprefs.library.Prefs;

public class TimerData {
  int id;
  String name;
  int type;
  long start_value;
  int start_countdown;
  int repeate_count;
  int mTabataWorkSeconds;
  int mTabataRestSeconds;

  /**
   * Arguments follow the column order, with the tabata work seconds before the rest seconds.
   */
  public TimerData(int id, String name, int type, long start_value,
                   int start_countdown, int repeate_count, int tabataWorkSeconds, int tabataRestSeconds) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.start_value = start_value;
    this.start_countdown = start_countdown;
    this.repeate_count = repeate_count;
    this.mTabataRestSeconds = tabataRestSeconds;
    this.mTabataWorkSeconds = tabataWorkSeconds;
  }

  /**
   * The cursor must include every column named, including the tabata columns that from_8_to_9
   * adds; start_value is read with getInt and widened to long.
   */
  public TimerData(Cursor c) {
    id = c.getInt(c.getColumnIndexOrThrow("_id"));
    name = c.getString(c.getColumnIndexOrThrow("name"));
    type = c.getInt(c.getColumnIndexOrThrow("type"));
    start_value = c.getInt(c.getColumnIndexOrThrow("start_value"));
    start_countdown = c.getInt(c.getColumnIndexOrThrow("start_countdown"));
    repeate_count = c.getInt(c.getColumnIndexOrThrow("repeate_count"));
    mTabataWorkSeconds = c.getInt(c.getColumnIndexOrThrow("tabata_work_seconds"));
    mTabataRestSeconds = c.getInt(c.getColumnIndexOrThrow("tabata_rest_seconds"));
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public long getStart_value() {
    return start_value;
  }

  public int getStart_countdown() {
    return start_countdown;
  }

  public int getRepeate_count() {
    return repeate_count;
  }

  public int getTabataRestSeconds() {
    return mTabataRestSeconds;
  }

  public int getTabataWorkSeconds() {
    return mTabataWorkSeconds;
  }

  /**
   * Returns zero unless the isPro preference is true; then it returns proTimerDelay, or 10 when
   * that preference is unset.
   */
  public int getPreparationTime() {
    final boolean isProEnabled = Prefs.getBoolean("isPro", false);
    return isProEnabled ? Prefs.getInt("proTimerDelay", 10) : 0;
  }

  public int getTotalInterval() {
    // type 3 is made of rounds of work plus rest; types 2 and 4 run for start_value
    if (type == 3) {
      // Example: repeate_count 8 with 20 work and 10 rest seconds gives 8 * (10 + 20) = 240.
      return repeate_count * (mTabataRestSeconds + mTabataWorkSeconds);
    } else if (type == 2 || type == 4) {
      // The long start_value is cast down to int.
      return (int) start_value;
    }
    // Any other type gives 0.
    return 0;
  }
}
