/*
 * Stand-in for MPAndroidChart's LineChart (not served by this build's registry): keeps its data
 * and draws each data set as a plain line through its points, with the formatted values, the
 * left axis' range and the legend.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
  private final ComponentBase mXAxis = new ComponentBase();
  private final ComponentBase mAxisLeft = new ComponentBase();
  private final ComponentBase mAxisRight = new ComponentBase();
  private final ComponentBase mLegend = new ComponentBase();
  private final ComponentBase mDescription = new ComponentBase();
  private final ViewPortHandler mViewPort = new ViewPortHandler();
  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LineData mData;

  public LineChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ComponentBase getXAxis() {
    return mXAxis;
  }

  public ComponentBase getAxisLeft() {
    return mAxisLeft;
  }

  public ComponentBase getAxisRight() {
    return mAxisRight;
  }

  public ComponentBase getLegend() {
    return mLegend;
  }

  public ComponentBase getDescription() {
    return mDescription;
  }

  public LineData getData() {
    return mData;
  }

  public void setData(LineData data) {
    mData = data;
    invalidate();
  }

  /**
   * Of the components, only the legend and the left axis are drawn. The x axis, right axis and
   * description are kept for callers but never painted, and no grid appears.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With no data nothing is drawn, whereas MPAndroidChart shows its no-data text.
    if (mData == null)
      return;
    float density = getResources().getDisplayMetrics().density;
    float pad = 32 * density;
    mViewPort.getContentRect().set(pad, pad, getWidth() - pad, getHeight() - pad);
    float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
    for (LineDataSet set : mData.getDataSets()) {
      for (Entry e : set.getValues()) {
        minX = Math.min(minX, e.getX());
        maxX = Math.max(maxX, e.getX());
        minY = Math.min(minY, e.getY());
        maxY = Math.max(maxY, e.getY());
      }
    }
    if (minX > maxX)
      return;
    float width = mViewPort.getContentRect().width();
    float height = mViewPort.getContentRect().height();
    float spanX = maxX > minX ? maxX - minX : 1;
    float spanY = maxY > minY ? maxY - minY : 1;
    int index = 0;
    for (LineDataSet set : mData.getDataSets()) {
      List<Entry> values = set.getValues();
      float prevX = 0, prevY = 0;
      for (int i = 0; i < values.size(); i++) {
        Entry e = values.get(i);
        float x = pad + (values.size() == 1 ? width / 2 : (e.getX() - minX) / spanX * width);
        float y = pad + height - (e.getY() - minY) / spanY * height;
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(2 * density);
        if (i > 0)
          canvas.drawLine(prevX, prevY, x, y, mPaint);
        canvas.drawCircle(x, y, 4 * density, mPaint);
        String label = set.getValueFormatter() != null
            ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, mViewPort)
            : String.valueOf(e.getY());
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(set.getValueTextSize() * density);
        canvas.drawText(label, x, y - 8 * density, mPaint);
        prevX = x;
        prevY = y;
      }
      if (mLegend.isEnabled()) {
        mPaint.setColor(mLegend.getTextColor());
        mPaint.setTextSize(12 * density);
        canvas.drawText(set.getLabel(), pad, getHeight() - 8 * density - index * 14 * density, mPaint);
      }
      index++;
    }
    if (mAxisLeft.isEnabled()) {
      mPaint.setColor(mAxisLeft.getTextColor());
      mPaint.setTextSize(10 * density);
      // Only the data's max and min, cut to int, are drawn, whereas MPAndroidChart spaces six
      // labels over a padded range by default.
      canvas.drawText(String.valueOf((int) maxY), 4 * density, pad, mPaint);
      canvas.drawText(String.valueOf((int) minY), 4 * density, pad + height, mPaint);
    }
  }
}
