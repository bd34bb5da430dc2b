/*
 * Contract for starting an activity from its Class object, with the launch itself left to
 * implementers.
 */
package com.vallara.wodsterm.app;

public interface IActivityRunner {
    void runActivity(Class activity);
}
