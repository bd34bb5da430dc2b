/*
 * Passes the text straight to TextSwitcher.setText, which shows it on the switcher's next view.
 */
package com.vallara.wodsterm.app.improvedtimer.utils;

import android.widget.TextSwitcher;

public class Ext {
  public static void setAnimatedText(TextSwitcher textView, String text) {
    textView.setText(text);
  }
}
