/*
 * The three states a timer can be in: stopped, started or paused.
 */
package com.vallara.wodsterm.tools;

public enum TimerState {
    Stopped,Started,Paused;
}
