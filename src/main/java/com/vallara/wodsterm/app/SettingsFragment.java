package com.vallara.wodsterm.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Switches for the preferences the app reads: metric units, random track order, timer sounds
 * and voice. Each shows the stored value and stores a change at once.
 */
public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        bind(view, R.id.settings_metric, "isMetric", false);
        bind(view, R.id.settings_randomize, "randomize_tracks", false);
        bind(view, R.id.settings_sounds, "is_sounds_enabled", true);
        bind(view, R.id.settings_voice, "is_voice_enabled", true);
        return view;
    }

    private static void bind(View root, int id, String key, boolean defValue) {
        CompoundButton button = root.findViewById(id);
        button.setChecked(Prefs.getBoolean(key, defValue));
        button.setOnCheckedChangeListener((b, checked) -> Prefs.putBoolean(key, checked));
    }
}
