/*
 * Stand-in for MPAndroidChart's LineData: the lines a chart shows.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
  private final List<LineDataSet> mDataSets;

  public LineData(LineDataSet... dataSets) {
    mDataSets = Arrays.asList(dataSets);
  }

  public List<LineDataSet> getDataSets() {
    return mDataSets;
  }
}
