/*
 * Keeps one ordered list of exercise strings in shared preferences through Prefs, stored as a
 * count key plus one key per index. Every public call reads the whole list, changes it and writes
 * it all back, so nothing is cached between calls.
 */
package com.vallara.wodsterm.app.addwodstuff.model;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.LinkedList;
import java.util.List;

public class ExsModel {

    private static final String EXS_COUNT_TAG = "EXS_COUNT";
    private static final String EX_PREFIX = "EXS_N_";

    public static void addEx(String ex){
        List<String> exs = readList();
        exs.add(ex);
        writeList(exs);
    }
    public static void removeEx(int pos){
        List<String> exs = readList();
        exs.remove(pos);
        writeList(exs);
    }

    public static List<String> getExs(){
        return readList();
    }
    /**
     * Writes the count first, then keys from EXS_N_0 upward; entries past a shorter new count stay
     * stored, but readList never reaches them.
     */
    private static void writeList(List<String> exs){
        Prefs.putInt(EXS_COUNT_TAG, exs.size());
        int idx = 0;
        for(String s:exs){
            Prefs.putString(EX_PREFIX+String.valueOf(idx),s);
            idx++;
        }
    }
    private static List<String> readList(){
        List<String> exs = new LinkedList<>();
        int n = Prefs.getInt(EXS_COUNT_TAG, 0);
        for(int i=0; i<n; i++){
            // A missing index key reads as an empty string instead of being skipped.
            String s = Prefs.getString(EX_PREFIX+String.valueOf(i), "");
            exs.add(s);
        }
        return exs;
    }
    public static void clearList(){
        int n = Prefs.getInt(EXS_COUNT_TAG, 0);
        for(int i=0; i<n; i++){
            Prefs.remove(EX_PREFIX+String.valueOf(i));
        }
        Prefs.putInt(EXS_COUNT_TAG, 0);
    }
    public static void writeExs(List<String> exs) {
        writeList(exs);
    }
}
