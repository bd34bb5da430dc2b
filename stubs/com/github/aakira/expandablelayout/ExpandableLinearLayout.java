/*
 * Stand-in for ExpandableLayout's ExpandableLinearLayout: a LinearLayout that starts collapsed
 * and whose toggle() animates its height open to its content or closed to nothing.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
  private static final int DURATION_MS = 300;
  private TimeInterpolator mInterpolator;
  private ExpandableLayoutListenerAdapter mListener;
  private boolean mExpanded;

  /**
   * No ael_ attribute such as ael_expanded or ael_duration is read, so the layout always starts
   * collapsed and animates for 300 ms.
   */
  public ExpandableLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(View.GONE);
  }

  public void setInterpolator(TimeInterpolator interpolator) {
    mInterpolator = interpolator;
  }

  public void setListener(ExpandableLayoutListenerAdapter listener) {
    mListener = listener;
  }

  public void toggle() {
    mExpanded = !mExpanded;
    // Only onPreOpen and onPreClose are called, whereas ExpandableLayout also reports the
    // animation's start and end and onOpened or onClosed.
    if (mListener != null) {
      if (mExpanded)
        mListener.onPreOpen();
      else
        mListener.onPreClose();
    }
    int width = MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY);
    measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    int full = getMeasuredHeight();
    ValueAnimator animator = mExpanded ? ValueAnimator.ofInt(0, full) : ValueAnimator.ofInt(getHeight(), 0);
    if (mInterpolator != null)
      animator.setInterpolator(mInterpolator);
    animator.setDuration(DURATION_MS);
    setVisibility(View.VISIBLE);
    animator.addUpdateListener(a -> {
      getLayoutParams().height = (int) a.getAnimatedValue();
      requestLayout();
    });
    final boolean expanding = mExpanded;
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(expanding ? View.VISIBLE : View.GONE);
        requestLayout();
      }
    });
    animator.start();
  }
}
