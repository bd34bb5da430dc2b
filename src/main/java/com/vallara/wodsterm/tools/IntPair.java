/*
 * A pair of ints with no setters; the timer adapter uses it to tag views with an id and a list
 * position.
 */
package com.vallara.wodsterm.tools;

public class IntPair {
    private int mFirst;
    private int mSecond;

    public IntPair(int first, int second){
        this.mFirst = first;
        this.mSecond = second;
    }

    public int First() {
        return mFirst;
    }

    public int Second() {
        return mSecond;
    }
}
