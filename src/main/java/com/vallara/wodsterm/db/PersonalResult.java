/*
 * ActiveAndroid model for rows of personal_result, keyed by _id, mapping five of its columns to
 * private fields with getters and setters. The value_f column that DbOpener creates has no field
 * here.
 */
package com.vallara.wodsterm.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@SuppressWarnings("WeakerAccess")
@Table(name = "personal_result", id = "_id")
public class PersonalResult extends Model {

  @Column(name = "ex_name")
  private String mExName;

  @Column(name = "text")
  private String mText;

  @Column(name = "value")
  private int mValue;

  @Column(name = "date")
  private String mDate;

  /**
   * Stored as an int to match the INTEGER timestamp column.
   */
  @Column(name = "timestamp")
  private int mTimestamp;

  /**
   * ActiveAndroid creates loaded rows through this no-argument constructor and then fills the
   * fields from the columns.
   */
  public PersonalResult() {}

  public PersonalResult(final String exName, final int value, final String text, final String date,
                        final int timestamp) {
    super();
    mExName = exName;
    mText = text;
    mValue = value;
    mDate = date;
    mTimestamp = timestamp;
  }

  public String getExName() {
    return mExName;
  }

  public void setExName(final String exName) {
    mExName = exName;
  }

  public int getValue() {
    return mValue;
  }

  public void setValue(final int value) {
    mValue = value;
  }

  public String getText() {
    return mText;
  }

  public void setText(final String text) {
    mText = text;
  }

  public String getDate() {
    return mDate;
  }

  public void setDate(final String date) {
    mDate = date;
  }

  /**
   * There is no setter, so the timestamp is set only by the five-argument constructor or by
   * loading.
   */
  public int getTimestamp() {
    return mTimestamp;
  }

}
