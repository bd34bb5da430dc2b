/*
 * Screen for entering a personal record: an exercise picked from suggestions, a date, a
 * whole-number value and notes. The date starts at today and can be changed through DateDialog,
 * whose callback onDate keeps the shown text and the day number mTimeStamt in step. On the OK
 * button, validate runs first. Then onOk saves to the local PersonalResult table, overwriting any
 * entry for the same exercise and day, hands the record to OnlineDbManager and closes with
 * RESULT_OK.
 */
package com.vallara.wodsterm.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.activeandroid.query.Select
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.db.DbOpener
import com.vallara.wodsterm.db.PersonalResult
import com.vallara.wodsterm.db.WodGetter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddPRActivity : AppCompatActivity() {

    private val mExView by lazy { findViewById<AutoCompleteTextView>(R.id.pr_ex) }
    private val mDateView by lazy { findViewById<TextView>(R.id.pr_date) }
    private val mValueView by lazy { findViewById<TextView>(R.id.pr_value) }
    private val okButton by lazy { findViewById<FloatingActionButton>(R.id.add_pr_button) }
    private val mPrNotes by lazy { findViewById<EditText>(R.id.pr_descr) }
    /**
     * Day number from DateDialog.dayNumber for the shown date; it is stored as the record's
     * timestamp and, with the exercise name, finds an existing entry.
     */
    var mTimeStamt = 0
    private val mCoord by lazy { findViewById<CoordinatorLayout>(R.id.coordinator) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_pr_activity)
        fillExs(mExView)
        // Reading these lazy properties looks their views up now, after setContentView has set the
        // layout.
        mValueView
        mPrNotes
        mCoord
        val date = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        mDateView.text = dateFormat.format(date.time)
        // Text and day number come from the same Calendar, so they agree until a picked date
        // replaces both.
        mTimeStamt = DateDialog.dayNumber(date)
        // A picker restored with the screen gets its callback back.
        (supportFragmentManager.findFragmentByTag("datePicker") as DateDialog?)?.setCallback(::onDate)
        mDateView.setOnClickListener({
            var dateDialog = DateDialog()
            dateDialog.setCallback(::onDate)
            dateDialog.show(supportFragmentManager, "datePicker")
        })
        okButton.setOnClickListener(::onOk)

    }

    /**
     * The Int return value only fits the DateDialog callback type; onDateSet ignores it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onDate(date: String, timeStamt: Int): Int {
        mDateView.text = date
        mTimeStamt = timeStamt
        return 0
    }

    private fun onOk(v: View) {
        if (!validate())
            return
        // validate has rejected text that is not a whole number in Int range, so toInt succeeds.
        val result = PersonalResult(mExView.text.toString(), mValueView.text.toString().toInt(), mPrNotes.text.toString(), mDateView.text.toString(), mTimeStamt)
        // Matching on day number and exercise name means a second save for one exercise on one day
        // updates the first row instead of adding another.
        val ret = Select().from(PersonalResult::class.java).where("timestamp=?", result.timestamp).where("ex_name=?", result.exName).executeSingle<PersonalResult>()
        if (ret !== null) {
            // Only value and notes are copied; the stored date text stays as first saved, which
            // names the same day.
            ret.value = result.value
            ret.text = result.text
            ret.save()
            // The record goes to OnlineDbManager with a callback that does nothing.
            OnlineDbManager.addPersonalRecord(ret, { })
        } else {
            result.save()
            OnlineDbManager.addPersonalRecord(result, { })
        }
        // The caller gets RESULT_OK with the extra "result" set to 1.
        val intent = Intent()
        intent.putExtra("result", 1)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Suggestions are exercise names from WodGetter for the language given by the lng string
     * resource; Forget is called once the adapter holds the list.
     */
    private fun fillExs(ex: AutoCompleteTextView) {
        var db = DbOpener(this).readableDatabase
        val wodGetter = WodGetter(db, getString(R.string.wods_table_name))
        val exs = wodGetter.getExs(getString(R.string.lng))
        val adapter = ArrayAdapter<String>(this, R.layout.spinner_entry, exs)
        ex.setAdapter(adapter)
        wodGetter.Forget()
    }

    /**
     * Checks run in order and stop at the first empty or unusable field, so only one message shows.
     */
    private fun validate(): Boolean {

        if (mExView.text.isEmpty()) {
            showNotification(getString(R.string.wod_new_ex))
            return false
        }
        if (mDateView.text.isEmpty()) {
            showNotification(getString(R.string.chose_date))
            return false
        }
        if (mValueView.text.isEmpty() || mValueView.text.toString().toIntOrNull() == null) {
            showNotification(getString(R.string.enter_record))
            return false
        }
        return true
    }

    /**
     * Shows a short Snackbar on the coordinator layout, with the accent colour as its background.
     */
    fun showNotification(str: String) {
        val snackbar = Snackbar.make(mCoord, str, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.accent_color))
        snackbar.show()
    }


}
