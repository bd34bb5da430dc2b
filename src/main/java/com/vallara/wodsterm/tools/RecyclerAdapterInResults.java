/*
 * Lists wods from a cursor, showing each name and its result count looked up through the getter.
 * Each row view carries the wod id as its tag, and all rows share the click listener given to the
 * constructor.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Wod;
import com.vallara.wodsterm.db.WodGetter;

public class RecyclerAdapterInResults extends RecyclerView.Adapter<RecyclerAdapterInResults.ViewHolder> {

    Context mContext;
    Cursor cur;
    /**
     * Static, so the holder class can reach it. Each new adapter overwrites it, and holders
     * created afterwards attach the latest listener.
     */
    static View.OnClickListener mHandler;
    WodGetter mGetter;

    public RecyclerAdapterInResults(Context context, Cursor cursor, WodGetter getter, View.OnClickListener onClickListener) {
        mContext = context;
        cur = cursor;
        mGetter = getter;
        mHandler = onClickListener;
    }

    @Override
    public int getItemCount() {
        return cur.getCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        cur.moveToPosition(position);
        IWod wod;
        // Builds the wod from the row just moved to, so the move must come first.
        wod = new Wod(cur);

        holder.wodName.setText(wod.Name());
        // The result count is looked up on every bind rather than read from the cursor.
        holder.resultsCount.setText(String.valueOf(mGetter.GetResultsCount(wod.Id())));
        holder.itemView.setTag(wod.Id());

    }

    @Override
    public RecyclerAdapterInResults.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.results_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView wodName;
        protected TextView resultsCount;

        public ViewHolder(final View itemView) {
            super(itemView);
            wodName = itemView.findViewById(R.id.wod_name_in_item);
            resultsCount = itemView.findViewById(R.id.results_number);

            itemView.setOnClickListener(mHandler);
        }
    }

    /**
     * Closes the old cursor before the swap, so it must not be used elsewhere afterwards; then
     * every row is redrawn.
     */
    public void ChangeCursur(Cursor cursor) {
        cur.close();
        this.cur = cursor;
        this.notifyDataSetChanged();
    }
}
