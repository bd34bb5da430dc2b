/*
 * Hosts the playlist-creation screen by inflating its layout, installing a toolbar with an empty
 * title as the action bar, and placing a single CreatePlaylistFragment in the fragment holder.
 */
package com.vallara.wodsterm.app.audiostuff;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.views.CreatePlaylistFragment;

public class CreatePlaylistActivity extends AppCompatActivity {

    private final String TAG = "ACTIVITY_CONTENT";
    private Fragment mAactivityContent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_playlist_activity);
        Toolbar toolbar = findViewById(R.id.search_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager brings back tagged fragments when the activity is recreated, so
        // looking one up first keeps a second copy from being added on top of the restored one.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            mAactivityContent = CreatePlaylistFragment.newInstance();
            fragmentManager.beginTransaction().add(
                    R.id.fragmentHolder, mAactivityContent, TAG).commit();

            return;
        }
        mAactivityContent = fragment;
    }
}
