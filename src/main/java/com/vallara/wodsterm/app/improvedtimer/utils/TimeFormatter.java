/*
 * Turns a count of seconds into display text, either through a SimpleDateFormat pattern or as
 * zero-padded hours, minutes and seconds.
 */
package com.vallara.wodsterm.app.improvedtimer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {

  /**
   * time is in seconds and is scaled by 1000 to the epoch milliseconds Date expects; the pattern
   * is applied with the device's default locale.
   */
  public static String getFormattedTime(String format, long time) {

    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
    return sdf.format(new Date(time * 1000));

  }

  /**
   * Each unit is the total in that unit minus what the next larger unit already holds. For
   * example, 3725 gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so the result is
   * "01:02:05". Hours are not capped, so 360000 prints "100:00:00".
   */
  public static String getHMSTime(final long seconds) {

    String h_s , m_s , s_s ;
    final long hours = TimeUnit.SECONDS.toHours(seconds) ;
    final long minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60 ;
    final  long secs = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60 ;

    h_s = hours > 9 ?
            String.valueOf(hours) : "0" + String.valueOf(hours);

    m_s = minutes > 9 ?
            String.valueOf(minutes) : "0" + String.valueOf(minutes);

    s_s = secs > 9 ?
            String.valueOf(secs) : "0" + String.valueOf(secs);

    return h_s + ":" + m_s + ":" + s_s ;
  }
}
