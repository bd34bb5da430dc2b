/*
 * Lists saved timers from a cursor, one row per timer, each with its name, a menu button and a
 * full-screen button. Both buttons share one listener and are tagged with an IntPair of the timer
 * id and the row position, so the listener learns which timer and row were clicked.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.TimerData;

public class RecyclerTimerAdapter extends RecyclerView.Adapter<RecyclerTimerAdapter.ViewHolder> {

    Context mContext;
    Cursor cur;
    View.OnClickListener mListener;

    public RecyclerTimerAdapter(Context context, Cursor cursor, View.OnClickListener listener) {
        mContext = context;
        cur = cursor;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // The cursor must not be null here.
        return cur.getCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        cur.moveToPosition(position);
        TimerData data = new TimerData(cur);
        holder.name.setText(data.getName());
        holder.menuFrame.setOnClickListener(mListener);
        // For example, the timer with id 7 bound at row 2 gets IntPair(7, 2) on both buttons. The
        // position is the one at bind time and changes only when the row is bound again.
        holder.menuFrame.setTag(new IntPair(data.getId(), position));
        holder.fullScreenTimer.setOnClickListener(mListener);
        holder.fullScreenTimer.setTag(new IntPair(data.getId(), position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.timer_in_fragment, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    /**
     * Closes the previous cursor before the swap, so it must not be used elsewhere; then every row
     * is redrawn from the new one.
     */
    public void ChangeCursur(Cursor cursor) {
        cur.close();
        this.cur = cursor;
        this.notifyDataSetChanged();
    }

    public void UnColorAllItems(){

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView name;
        ImageButton menuFrame;

        ImageButton fullScreenTimer;

        public ViewHolder(final View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.timerName);
            menuFrame = itemView.findViewById(R.id.timer_menu);
            fullScreenTimer = itemView.findViewById(R.id.menu_frame_fullscreen);
        }
    }
}
