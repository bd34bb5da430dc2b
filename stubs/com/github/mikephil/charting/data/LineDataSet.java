/*
 * Stand-in for MPAndroidChart's LineDataSet: the points of one line and how they are drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
  private final List<Entry> mEntries;
  private final String mLabel;
  private int mColor = 0xFF000000;
  private int mValueTextColor = 0xFF000000;
  private float mValueTextSize = 10f;
  private IValueFormatter mValueFormatter;

  public LineDataSet(List<Entry> entries, String label) {
    mEntries = entries;
    mLabel = label;
  }

  public List<Entry> getValues() {
    return mEntries;
  }

  public String getLabel() {
    return mLabel;
  }

  public int getColor() {
    return mColor;
  }

  public void setColor(int color) {
    mColor = color;
  }

  public int getValueTextColor() {
    return mValueTextColor;
  }

  public void setValueTextColor(int color) {
    mValueTextColor = color;
  }

  public float getValueTextSize() {
    return mValueTextSize;
  }

  /** In dp, as the library takes it. */
  public void setValueTextSize(float size) {
    // Kept in dp here; the library converts the size to pixels.
    mValueTextSize = size;
  }

  public IValueFormatter getValueFormatter() {
    // Null until set; the library returns a default formatter instead.
    return mValueFormatter;
  }

  public void setValueFormatter(IValueFormatter formatter) {
    mValueFormatter = formatter;
  }
}
