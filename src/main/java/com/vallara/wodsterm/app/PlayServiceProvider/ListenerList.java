/*
 * Keeps an ordered list of listeners, duplicates allowed, and delivers an event by running a
 * FireHandler callback on each.
 */
package com.vallara.wodsterm.app.PlayServiceProvider;

import java.util.ArrayList;
import java.util.List;

class ListenerList<L> {
    private List<L> listenerList = new ArrayList<>();

    public void add(L listener) {
        listenerList.add(listener);
    }
    public void fireEvent(FireHandler<L> fireHandler) {
        // Iterating a snapshot lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        List<L> copy = new ArrayList<>(listenerList);
        for (L l : copy) {
            fireHandler.fireEvent(l);
        }
    }

    public void remove(L listener) {
        listenerList.remove(listener);
    }

    public List<L> getListenerList() {
        return listenerList;
    }

    public interface FireHandler<L> {
        void fireEvent(L listener);
    }
}
