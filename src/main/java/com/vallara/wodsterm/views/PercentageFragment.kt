/*
 * Shows, for one exercise, the highest recorded value and a grid of that value scaled from 150%
 * down to 50% in steps of 5%. onCreate reads the exercise name from the arguments set by
 * newInstance, queries the stored results for the maximum, fills the list model and builds the
 * adapter. onCreateView then attaches that adapter to a grid whose column count follows the screen
 * width, and shows the name and value. onCreateView relies on onCreate having already set mPr and
 * mAdapter.
 */
package com.vallara.wodsterm.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.activeandroid.query.Select
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.app.databinding.PercentageItemBinding
import com.vallara.wodsterm.db.PersonalResult
import com.vallara.wodsterm.presenters.PercentageItemPresenter
import com.vallara.wodsterm.tools.list.Adapter
import com.vallara.wodsterm.tools.list.Holder
import com.vallara.wodsterm.tools.list.HolderBinder
import com.vallara.wodsterm.tools.list.HolderCreator

import kotlin.jvm.JvmStatic

class PercentageFragment : Fragment() {
    private var mAdapter: Adapter<PercentageItemBinding, Pair<String, String>>? = null
    private var mPr: PersonalResult = PersonalResult()

    companion object {
        @JvmStatic
        fun newInstance(ex_name:String): Fragment =
                PercentageFragment().apply {
                    arguments = Bundle().apply {
                        putString("ex_name", ex_name)
                    }
                    // Keeps this instance across configuration changes, so onCreate is not
                    // repeated and the query result and adapter are reused by the new view.
                    retainInstance = true
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ObservableArrayList<Pair<String, String>>()
        val ex_name: String? = arguments?.getString("ex_name")
        // Aggregates over every row with this exercise name, giving one row whose value is the
        // largest recorded value for that exercise.
        mPr = Select("_id", "ex_name", "MAX(value) as value", "text", "date", "timestamp")
                .from(PersonalResult::class.java)
                .where("ex_name=?", ex_name)
                .orderBy("value")
                .executeSingle()
        var percentage = 150
        // Runs 21 times, so the rows go 150%, 145%, and so on down to 50%.
        for (p in 0..20) {
            val percentageText = percentage.toString() + "%"
            // The value times the percentage over 100, with one decimal in the default locale; for
            // a value of 80, the 150% row shows 120.0.
            val percentageResult = String.format("%.1f", mPr.value / 100.0 * percentage, 1)
            model.add(Pair(percentageText, percentageResult)) // percentage to result
            percentage -= 5
        }
        mAdapter = Adapter(HolderCreator(this::createHolder),
                HolderBinder(this::bindHolder),
                model, activity)

    }

    private fun bindHolder(res: Pair<String, String>, holder: Holder<PercentageItemBinding>):Int{
        holder.binding.presenter = PercentageItemPresenter(res)
        return 0
    }

    private fun createHolder(parent:ViewGroup?) : Holder<PercentageItemBinding>{
        val layoutInflater = LayoutInflater.from(parent!!.context)
        val binding = PercentageItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.percentage_fragment, container, false)
        val recyclerView =  (view.findViewById(R.id.percentage_list) as RecyclerView)
        recyclerView.layoutManager = GridLayoutManager(getContext(), calculateNoOfColumns(context!!))
        recyclerView.adapter = mAdapter

        val tvExName = (view.findViewById(R.id.ex_name) as TextView)
        tvExName.text = mPr.exName

        val tvExResult = (view.findViewById(R.id.record_value) as TextView)
        tvExResult.text = mPr.value.toString()

        return view
    }

    /**
     * Converts the screen width from pixels to dp and allows one column per 150dp, truncating;
     * 1080 pixels at density 3 is 360dp, which gives 2 columns.
     */
    fun calculateNoOfColumns(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return (dpWidth / 150).toInt()
    }
}
