/*
 * Hosts the screen for adding or editing a workout as a two-page ViewPager. Page 0 is
 * AddWodFragment and page 1 is ExcsListFragment. Both pages are built from the "WOD_ID" extra of
 * the launching intent, and that id stays 0 when no extras are given.
 */
package com.vallara.wodsterm.app.addwodstuff.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallara.wodsterm.app.R;

public class AddWodActivity extends FragmentActivity
{
    private AddWodPager mPager;
    /**
     * Zero means a new workout, because both pages load from the database only when the id is
     * nonzero.
     */
    private int wodId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_wod_activity);
        mPager = new AddWodPager(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.vpPager);
        viewPager.setAdapter(mPager);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Bundle.getInt returns 0 when the key is absent, so an intent without "WOD_ID" still
            // opens the add mode.
            wodId = extras.getInt("WOD_ID");
        }
    }

    /**
     * An inner class rather than a static one, so getItem can read the activity's wodId at the
     * moment each page is built.
     */
    public class AddWodPager extends FragmentStatePagerAdapter
    {
        public AddWodPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Stays null for any position other than 0 or 1, but getCount limits the pager to
            // those two.
            Fragment result = null;
            if(position == 0)
                result = AddWodFragment.newInstance(wodId);
            else if(position == 1)
                result = ExcsListFragment.newInstance(wodId);

            return result;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Every position other than 0 gets the second title.
            if(position==0)
                return getString(R.string.add_wod_fragment1_name);
            else
                return getString(R.string.add_wod_fragment2_name);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
