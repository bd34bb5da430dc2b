/*
 * Shows a list of tracks in a spinner. The closed view and the drop-down rows both come from one
 * layout, with each row's label set to the track's name.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.model.Track;

import java.util.List;

public class TrackSpinnerAdapter extends ArrayAdapter<Track> {

    /**
     * The same list goes to the superclass, so positions here match getItem and the item count.
     */
    List<Track> _tracks;

    LayoutInflater inflater;

    public TrackSpinnerAdapter(Context context, int resourceId,
                               List<Track> items) {
        super(context, resourceId, items);
        _tracks = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View row;
        row = getCustomView(position, convertView, parent);
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        row = getCustomView(position, convertView, parent);
        return row;

    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call; convertView is not reused.
        View row = inflater.inflate(R.layout.spinner_entry, parent, false);
        // The layout must contain a TextView with the platform id text1, or setText would run on
        // null.
        TextView label = row.findViewById(android.R.id.text1);
        label.setText(_tracks.get(position).name);
        return row;

    }


    @Override
    public Track getItem(int position) {
        return super.getItem(position);
    }
}
