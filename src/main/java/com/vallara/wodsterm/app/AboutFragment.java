/*
 * Shows the app name and the build's version, and a rate button that logs a RateUsClicked event
 * and then opens the app's store listing by its application id.
 */
package com.vallara.wodsterm.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallara.wodsterm.tools.EventCollector;

/**
 * The app's name and version, and a button that opens its store page.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
        // The collector is fetched once, when the view is created, and the click listener captures
        // it.
        EventCollector collector = ((WodsterApplication) requireActivity().getApplication()).get_eventCollector();
        view.findViewById(R.id.rate_button).setOnClickListener(v -> {
            collector.send(EventCollector.Events.RateUsClicked, "");
            // ACTION_VIEW lets whichever installed app handles the store link show the listing.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
        });
        return view;
    }
}
