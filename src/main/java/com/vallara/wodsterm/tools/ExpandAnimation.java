package com.vallara.wodsterm.tools;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Opens or closes a view that sits in a LinearLayout by animating its bottom margin: a closed
 * view is GONE with the margin at minus its height, an open one VISIBLE with the margin at 0.
 * Each new animation goes the other way from the view's current state.
 */
public class ExpandAnimation extends Animation {
    private final View mView;
    private final LinearLayout.LayoutParams mParams;
    private final int mMarginStart;
    private final int mMarginEnd;
    private final boolean mClosing;
    private boolean mEnded;

    public ExpandAnimation(View view, int duration) {
        setDuration(duration);
        mView = view;
        mParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        mClosing = view.getVisibility() == View.VISIBLE;
        if (!mClosing) {
            int width = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
            view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mParams.bottomMargin = -view.getMeasuredHeight();
        }
        mMarginStart = mParams.bottomMargin;
        mMarginEnd = mClosing ? -view.getHeight() : 0;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            mParams.bottomMargin = mMarginStart + (int) ((mMarginEnd - mMarginStart) * interpolatedTime);
            mView.requestLayout();
        } else if (!mEnded) {
            mParams.bottomMargin = mMarginEnd;
            if (mClosing)
                mView.setVisibility(View.GONE);
            mView.requestLayout();
            mEnded = true;
        }
    }
}
