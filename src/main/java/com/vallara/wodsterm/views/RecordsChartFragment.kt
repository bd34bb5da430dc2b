/*
 * Plots the stored personal results for one exercise as a line chart over time. onCreate reads the
 * results oldest-first into chart entries, using each timestamp as x and each value as y.
 * onCreateView wraps those entries in a styled data set and hands it to the chart. The exercise
 * name comes from the arguments that newInstance sets.
 */
package com.vallara.wodsterm.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.activeandroid.query.Select
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.db.PersonalResult

import java.util.ArrayList

class RecordsChartFragment : Fragment() {
    /**
     * This list is filled once in onCreate. Ascending timestamp order keeps x increasing, which
     * MPAndroidChart expects of line entries.
     */
    private var mModel = ArrayList<Entry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exName = arguments!!.getString("ex_name")
        val res = Select().from(PersonalResult::class.java)
            .where("ex_name=?", exName)
            .orderBy("timestamp").execute<PersonalResult>()
        for (rec in res) {
            mModel.add(Entry(rec.timestamp.toFloat(), rec.value.toFloat()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Point labels drop the fraction by converting to Int, which truncates toward zero, so
        // 72.9 shows as 72 and -1.5 as -1.
        val formatter = IValueFormatter { f, _, _, _ ->
            f.toInt().toString()
        }

        val view = inflater.inflate(R.layout.chart_fragment, container, false)
        val chart = view.findViewById<LineChart>(R.id.chart)
        val dataSet = LineDataSet(mModel, getString(R.string.personal_result_title))
        dataSet.color = ContextCompat.getColor(context!!, R.color.accent_color)
        dataSet.valueTextColor = Color.WHITE
        dataSet.valueTextSize = 15f
        dataSet.valueFormatter = formatter
        val lineData = LineData(dataSet)
        // The x axis is hidden, so the raw timestamps used as x values never appear as labels.
        chart.xAxis.isEnabled = false
        chart.axisLeft.textColor = Color.WHITE
        chart.axisRight.textColor = Color.WHITE
        chart.legend.textColor = Color.WHITE
        chart.data = lineData
        chart.description.isEnabled = false
        // This makes the chart redraw with the data just assigned.
        chart.invalidate()

        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(exName: String): Fragment {
            val fragment = RecordsChartFragment()
            val args = Bundle()
            args.putString("ex_name", exName)
            fragment.arguments = args
            // When retained, the entries built in onCreate survive configuration changes, and only
            // the view and chart are rebuilt.
            fragment.retainInstance = true

            return fragment
        }
    }
}
