/*
 * Stand-in for ExpandableLayout's Utils: interpolators by the library's type numbers, those this
 * app passes (4 fast-out-slow-in, 8 linear) and a decelerating one otherwise.
 */
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class Utils {
  public static TimeInterpolator createInterpolator(int type) {
    switch (type) {
      case 4:
        return new FastOutSlowInInterpolator();
      case 8:
        return new LinearInterpolator();
      default:
        return new DecelerateInterpolator();
    }
  }
}
