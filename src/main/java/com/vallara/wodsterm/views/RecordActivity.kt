/*
 * Opens a three-page pager for one exercise, reading its name from the launching intent's extras
 * and passing it to the percentage, chart and history fragments. The name must be read before the
 * adapter is set, because the page fragments are built from mExName.
 */
package com.vallara.wodsterm.views

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vallara.wodsterm.app.R

class RecordActivity : AppCompatActivity() {

    /**
     * Stays empty when the intent carries no extras.
     */
    private var mExName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.record_activity)
        val bundle : Bundle? = intent.extras
        if (bundle != null) {
            mExName = bundle.getString("ex_name").toString()
        }
        val recordPager = findViewById<ViewPager>(R.id.record_pager)
        recordPager.adapter = RecordsPager(supportFragmentManager)
    }

    /**
     * Inner so that the page factories can read mExName; the state adapter may drop off-screen
     * pages and call getItem again to rebuild them.
     */
    inner class RecordsPager(fm: FragmentManager): FragmentStatePagerAdapter(fm){
        override fun getItem(i: Int): Fragment {
            when (i) {
                0 -> {
                    return PercentageFragment.newInstance(mExName)
                }
                1 -> {
                    return RecordsChartFragment.newInstance(mExName)
                }
                2 -> {
                    return RecordListFragment.newInstance(mExName)
                }
            }
            return Fragment()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> {
                    return getString(R.string.percentage_title)
                }
                1 -> {
                    return  getString(R.string.chart_fragment_label)
                }
                2 -> {
                    return getString(R.string.history)
                }
            }
            return ""
        }


        override fun getCount(): Int {
            // Must match the positions handled in getItem and getPageTitle.
            return 3
        }

    }
}
