/*
 * Shows wods from a cursor as expandable cards in a search list. Each bind clears the recycled
 * card and fills in name, task and text. When the isPro preference is set, it also colors done
 * wods and shows custom notes. A photo button opens the wod's picture in an image viewer. The menu
 * and go buttons carry the wod as their tag and share the listener passed in. Tapping a card runs
 * an ExpandAnimation on its expand section.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Wod;

public class RecyclerAdapterInSearch extends RecyclerView.Adapter<RecyclerAdapterInSearch.ViewHolder> {

    Context mContext;
    Cursor cur;
    /**
     * Handles both the menu button and the go button. The listener receives the clicked view, so
     * it can tell them apart, and both carry the wod as their tag.
     */
    View.OnClickListener mLikeListener;


    public RecyclerAdapterInSearch(Context context, Cursor cursor, View.OnClickListener likeListener) {
        mContext = context;
        cur = cursor;
        mLikeListener = likeListener;
    }

    @Override
    public int getItemCount() {
        // A null cursor is allowed and shows an empty list.
        if(cur == null)
            return 0;

        return cur.getCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        cur.moveToPosition(position);

        IWod wod;
        wod = new Wod(cur);

        // Recycled holders keep the previous row's color and texts, so these are cleared before
        // refilling.
        resetHolder(holder);

        // Done coloring and the notes section are applied only when the isPro preference is true.
        if (Prefs.getBoolean("isPro", false)) {
            if (wod.isDone()) {
                holder._holder.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.done_wod));
            } else {
                holder._holder.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.card_color));
            }
            // CustomNote must not be null, since isEmpty is called on it directly.
            if (!wod.CustomNote().isEmpty()) {
                holder._notesHolder.setVisibility(View.VISIBLE);
                holder._notesText.setText(wod.CustomNote());
            } else {
                holder._notesHolder.setVisibility(View.GONE);
                holder._notesText.setText(wod.CustomNote());
            }
        }

        holder.wodName.setText(wod.Name());
        holder.wodTask.setText(wod.Task());
        holder.wodText.setText(wod.TaskText());
        holder.menuFrame.setTag(wod);

        // resetHolder hid the photo button, so it shows only for wods that have a picture.
        if (wod.Picture() != null) {
            holder.showPhotoFrame.setVisibility(View.VISIBLE);
            holder.showPhotoFrame.setTag(wod);
            holder.showPhotoFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IWod wod = (IWod)v.getTag();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Asks any installed app that views images to open the picture URI; if no such
                    // app exists, startActivity throws ActivityNotFoundException.
                    intent.setDataAndType(wod.Picture(), "image/*");
                    mContext.startActivity(intent);
                }
            });
        }

        holder.menuFrame.setOnClickListener(this.mLikeListener);
        holder.mGoWod.setTag(wod);
        holder.mGoWod.setOnClickListener(this.mLikeListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.wod_search_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected ImageButton menuFrame;
        protected TextView wodName;
        protected TextView wodTask;
        protected ImageButton showPhotoFrame;
        protected TextView wodText;
        protected ImageButton mGoWod;
        protected View expandHolder;
        protected CardView _holder;
        protected View _notesHolder;
        protected TextView _notesText;

        public ViewHolder(final View itemView) {
            super(itemView);

            _holder = itemView.findViewById(R.id.card_view);
            wodName = itemView.findViewById(R.id.wod_name_in_item);
            wodTask = itemView.findViewById(R.id.wod_task_in_search);
            wodText = itemView.findViewById(R.id.wod_exapand_text);
            expandHolder = itemView.findViewById(R.id.expand_holder);
            mGoWod = itemView.findViewById(R.id.go_wod);
            menuFrame = itemView.findViewById(R.id.menu_frame);
            showPhotoFrame = itemView.findViewById(R.id.show_wod_photo) ;
            _notesHolder = itemView.findViewById(R.id.wod_notes_holder);
            _notesText = itemView.findViewById(R.id.note_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new ExpandAnimation is built for each tap. The card stops taking clicks
                    // from animation start to end, so a second tap cannot start another animation
                    // partway through.
                    ExpandAnimation expandAnim = new ExpandAnimation(expandHolder, 500);
                    expandAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            itemView.setClickable(false);
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            itemView.setClickable(true);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    expandHolder.startAnimation(expandAnim);
                }
            });
        }
    }

    /**
     * Accepts a null current cursor. The old cursor is closed, so it must not be used elsewhere
     * afterwards.
     */
    public void changeCursur(Cursor cursor) {
        if(this.cur != null){
            this.cur.close();
        }
        this.cur = cursor;
        this.notifyDataSetChanged();
    }

    /**
     * Clears what an earlier bind may have set: the card color goes back to the default, the three
     * texts are emptied, and the photo button is hidden.
     */
    private void resetHolder(ViewHolder holder){
        holder._holder.setCardBackgroundColor(ContextCompat.getColor(this.mContext, R.color.card_color));
        holder.wodName.setText("");
        holder.wodTask.setText("");
        holder.wodText.setText("");
        holder.showPhotoFrame.setVisibility(View.GONE);
    }
}
