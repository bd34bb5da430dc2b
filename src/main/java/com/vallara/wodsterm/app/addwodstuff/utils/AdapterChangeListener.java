/*
 * Receives removals and moves from ExcWodAdapter before it animates them.
 */
package com.vallara.wodsterm.app.addwodstuff.utils;

public interface AdapterChangeListener {

    void onItemRemoved(int position);
    void onItemMoved(int position,int newPos);
}
