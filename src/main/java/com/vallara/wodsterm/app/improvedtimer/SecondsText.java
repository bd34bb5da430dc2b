/*
 * Shows text in a TextSwitcher whose child TextViews use the secondsTextStyle theme, fill the
 * switcher and are centered. On each text change the old text slides out to the right and the new
 * text slides in from the left, over 200 ms.
 */
package com.vallara.wodsterm.app.improvedtimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.vallara.wodsterm.app.R;

public class SecondsText extends TextSwitcher {

    public SecondsText(Context context) {
        super(context);
        init(context);
    }

    public SecondsText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    protected void init(Context context) {
        // The switcher calls this factory for each child it alternates between, so every child
        // gets the same style, gravity and full-size layout.
        setFactory(() -> {
            TextView t = new TextView(new ContextThemeWrapper(context, R.style.secondsTextStyle), null, 0);
            t.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            t.setLayoutParams(lp);
            return t;
        });

        Animation in = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);

        // These calls override the platform animations' own durations, so each swap takes 200 ms
        // both ways.
        in.setDuration(200);
        out.setDuration(200);

        setInAnimation(in);
        setOutAnimation(out);
    }
}
