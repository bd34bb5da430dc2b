package com.vallara.wodsterm.app.addwodstuff.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TouchHelper extends ItemTouchHelper.SimpleCallback  {

    private ExcWodAdapter mMovieAdapter;

    public TouchHelper(ExcWodAdapter movieAdapter) {
        // Drag up or down reorders items. A swipe either way removes the item.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mMovieAdapter = movieAdapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // getAdapterPosition returns NO_POSITION (-1) while a layout is pending. That value is
        // passed on unchanged.
        mMovieAdapter.swap(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        mMovieAdapter.remove(viewHolder.getAdapterPosition());
    }
}
