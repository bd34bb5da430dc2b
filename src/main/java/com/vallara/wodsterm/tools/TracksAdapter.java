/*
 * Lists tracks in a RecyclerView, one row per track, showing its name with a play button and a
 * menu button. Clicks go back to the caller through two listeners passed in at construction: play
 * reports the row's position, and the menu's single delete entry reports the track's id. setData
 * swaps the list and redraws every row.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.PlayServiceProvider.OnPlayListener;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.model.Track;

import java.util.List;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {

    private final Context _context;

    private final OnPlayListener _playListener;

    private final OnMenuDeleteClick _menuClick;

    private List<Track> _tracks;

    public TracksAdapter(Context context, List<Track> tracks, OnPlayListener playListener, OnMenuDeleteClick menuClick) {
        _context = context;
        _tracks = tracks;
        _playListener = playListener;
        _menuClick = menuClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(_context).inflate(R.layout.track_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder._trackName.setText(_tracks.get(position).name);

        // The play button carries the list position and the menu button carries the track id, so
        // the two listeners get different kinds of value.
        holder._play.setTag(position);
        holder._menu.setTag(_tracks.get(position).id);

        holder._play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is read at click time, so the position is the one from this row's latest
                // bind.
                _playListener.playClicked((int) view.getTag());
            }
        });

        holder._menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copied into a final local so the popup listener can use it after this click
                // handler returns.
                final int deleteTrackId =  (int) view.getTag();
                PopupMenu popup = new PopupMenu(_context, view);
                // The popup has only one entry, so any item click there means delete.
                popup.getMenu().add(_context.getString(R.string.delete_timer));
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        _menuClick.onMenuDeleteClick(deleteTrackId);
                        return true;
                    }
                });
                popup.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return _tracks.size();
    }

    /**
     * The previous list object is emptied before the reference is swapped, so any other holder of
     * that list sees it cleared.
     */
    public void setData(List<Track> tracks) {
        _tracks.clear();
        _tracks = tracks;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's three views once, so binding does not have to find them again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView _trackName;

        protected ImageButton _play;

        protected ImageButton _menu;

        public ViewHolder(View itemView) {
            super(itemView);
            _trackName = itemView.findViewById(R.id.track_name);
            _play = itemView.findViewById(R.id.playSoundButton);
            _menu = itemView.findViewById(R.id.track_menu);
        }
    }
}
