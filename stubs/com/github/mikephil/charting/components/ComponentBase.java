/*
 * Stand-in for MPAndroidChart's ComponentBase, the axes, legend and description of a chart:
 * whether it shows and its text colour.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {
  private boolean mEnabled = true;
  private int mTextColor = 0xFF000000;

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public int getTextColor() {
    return mTextColor;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }
}
