/*
 * Shows exercise strings in a RecyclerView, one text row each, and forwards swipe removals and
 * drag moves to an AdapterChangeListener. setData replaces the whole list and redraws every row.
 */
package com.vallara.wodsterm.app.addwodstuff.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.R;

import java.util.List;

public class ExcWodAdapter extends RecyclerView.Adapter<ExcWodAdapter.ViewHolder> {

    /**
     * Holds the list reference it is given, not a copy; setData replaces the reference.
     */
    private List<String> mExs;
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public final TextView exName;
        public View v;

        public ViewHolder(View view) {
            super(view);
            exName = view.findViewById(R.id.wod_ex_text);
        }

        public void bindExName(String exText) {
            exName.setText(exText);
        }
    }

    private AdapterChangeListener mChangeListener;

    public ExcWodAdapter(Context context, List<String> wods,AdapterChangeListener changeListener) {
        this.mExs = wods;
        this.mContext = context;
        mChangeListener = changeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.wod_ex_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        viewHolder.bindExName((mExs.get(pos)));
    }
    @Override
    public int getItemCount() {
        return mExs.size();
    }
    public void remove(int position){
        // The listener is told first, so the stored list changes before the removal animation
        // starts; notifyItemRemoved only animates and does not touch mExs.
        mChangeListener.onItemRemoved(position);
        notifyItemRemoved(position);
    }
    public void swap(int pos1, int pos2){
        mChangeListener.onItemMoved(pos1,pos2);
        notifyItemMoved(pos1, pos2);
    }
    public void setData(List<String> exs){
        mExs = exs;
        notifyDataSetChanged();
    }
    public List<String> getData(){
        return mExs;
    }
}
