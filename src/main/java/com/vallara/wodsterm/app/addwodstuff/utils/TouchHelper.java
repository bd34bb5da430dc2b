/*
 * Turns vertical drags into adapter swaps, and a swipe left or right into removal of that row.
 */
package com.vallara.wodsterm.app.addwodstuff.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TouchHelper extends ItemTouchHelper.SimpleCallback  {

    private ExcWodAdapter mAdapter;

    public TouchHelper(ExcWodAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mAdapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so the dragged row takes the
        // target's place.
        mAdapter.swap(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        mAdapter.remove(viewHolder.getAdapterPosition());
    }
}
