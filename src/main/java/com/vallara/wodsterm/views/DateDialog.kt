/*
 * Date picker dialog that reports a chosen day to whoever set its callback. It sends the day as
 * text in the same "d MMM yyyy" pattern AddPRActivity uses, plus a sortable number from dayNumber.
 * The callback lives only in a field, so a recreated dialog has none until its owner sets it
 * again.
 */
package com.vallara.wodsterm.views

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateDialog: DialogFragment(), DatePickerDialog.OnDateSetListener {
    private var mCallback:((String, Int)->Int)? = null
    /**
     * The picker always opens on today, not on the date the caller currently shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DATE)
        return DatePickerDialog(activity!!, this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val c = Calendar.getInstance()
        // month is zero-based both from the picker and in Calendar; the time of day stays at the
        // current time.
        c.set(year, month, day)
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        val date = dateFormat.format(c.time)
        // For day 1 of January (month index 0) this adds 1 + 32 * 1 = 33 to the year part.
        val timeStamt = dayNumber(c)
        // Without a callback the chosen date is dropped.
        if (mCallback!=null){
            mCallback?.invoke(date, timeStamt)

        }
    }

    fun setCallback(callback: (String, Int)->Int){
        mCallback = callback
    }

    companion object {
        /**
         * Sortable day number built from day, month and year. A year spans 416 = 32 * 13, more than
         * any day and month part, so the next January follows December.
         */
        fun dayNumber(c: Calendar) = c.get(Calendar.DATE) + 32 * (c.get(Calendar.MONTH) + 1) + c.get(Calendar.YEAR) * 416
    }
}
