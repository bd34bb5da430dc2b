/*
 * Resolves a string resource id to text; CountdownTimer uses it to get the phrase it speaks when a
 * workout finishes.
 */
package com.vallara.wodsterm.app.improvedtimer.interfaces;

public interface IStringProvider {
    String getResString(int id);
}
