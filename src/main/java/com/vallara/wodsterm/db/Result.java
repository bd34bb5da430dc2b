/*
 * Reads one results row from a Cursor already placed on it and keeps the values behind getters.
 */
package com.vallara.wodsterm.db;

import android.database.Cursor;
import android.net.Uri;

public class Result {
  private int m_id;
  private int m_wod_id;
  private String m_text;
  private String m_date;
  private Uri m_pic;
  /**
   * Package-private, unlike the fields above, so classes in this package can read or set them
   * directly.
   */
  long m_seconds;
  long m_rounds;
  boolean isRx;

  public long get_rounds() {
    return m_rounds;
  }

  public long get_time() {
    return m_seconds;
  }

  public int get_wod_id() {
    return m_wod_id;
  }

  public int get_id() {
    return m_id;
  }

  public String get_text() {
    return m_text;
  }

  public String get_date() {
    return m_date;
  }

  public boolean getRx() {
    return isRx;
  }

  public Uri get_pic() {
    return m_pic;
  }

  /**
   * Every named column must be in the cursor's projection, or getColumnIndexOrThrow throws
   * IllegalArgumentException.
   */
  public Result(Cursor cursor) {
    m_id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    m_wod_id = cursor.getInt(cursor.getColumnIndexOrThrow("wod_id"));
    m_text = cursor.getString(cursor.getColumnIndexOrThrow("result"));
    m_date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
    // A NULL pic stays null instead of being passed to Uri.parse.
    String pic_uri = cursor.getString(cursor.getColumnIndexOrThrow("pic"));
    if (pic_uri == null)
      m_pic = null;
    else
      m_pic = Uri.parse(pic_uri);
    // seconds and rounds are read as int and widened into the long fields.
    m_seconds = cursor.getInt(cursor.getColumnIndexOrThrow("seconds"));
    m_rounds = cursor.getInt(cursor.getColumnIndexOrThrow("rounds"));

    // Only exactly 1 counts as Rx; 0 or any other value gives false.
    isRx = cursor.getInt(cursor.getColumnIndexOrThrow("isRx")) == 1;
  }
}
