/*
 * Carries one logged result for a workout: the workout, free text, a date string, elapsed seconds,
 * an image, a round count and an Rx flag. All of them are set by the constructor and read through
 * getters.
 */
package com.vallara.wodsterm.db;

import android.net.Uri;

public class WodResult{
    IWod m_wod;
    String m_text;
    String m_date;
    Uri    m_imgUri;
    long    m_seconds;
    long    m_rounds;
    boolean    m_isRx;

    public long get_rounds() {
        return m_rounds;
    }

    /**
     * Returns the seconds given to the constructor.
     */
    public long get_time() {
        return m_seconds;
    }

    public IWod get_wod() {
        return m_wod;
    }

    public String get_text() {
        return m_text;
    }

    public String get_date() {
        return m_date;
    }

    public Uri get_imgUri() {
        return m_imgUri;
    }
    public boolean isRx(){
        return m_isRx;
    }

    /**
     * Note the argument order: seconds comes before imgUri, and rounds comes after it, unlike the
     * field list.
     */
    public WodResult(IWod wod, String text, String date, long seconds, Uri imgUri, long rounds, boolean isRx){
        m_wod = wod;
        m_text = text;
        m_date = date;
        m_imgUri = imgUri;
        m_seconds = seconds;
        m_rounds = rounds;
        m_isRx = isRx;
    }
}
