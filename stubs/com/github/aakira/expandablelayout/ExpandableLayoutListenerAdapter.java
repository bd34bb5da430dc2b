/*
 * Stand-in for ExpandableLayout's listener adapter (com.github.aakira.expandablelayout, not
 * served by this build's registry): told before the layout opens or closes.
 */
package com.github.aakira.expandablelayout;

public class ExpandableLayoutListenerAdapter {
  public void onPreOpen() {
  }

  public void onPreClose() {
  }
}
