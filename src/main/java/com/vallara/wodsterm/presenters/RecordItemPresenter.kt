/*
 * Exposes one PersonalResult's fields as strings for a bound list row, and onDelete hands that
 * same result back to the delete function given at construction.
 */
package com.vallara.wodsterm.presenters

import androidx.databinding.BaseObservable
import com.vallara.wodsterm.db.PersonalResult

class RecordItemPresenter(private val mRes: PersonalResult, private val mOnDelete: (PersonalResult)->Unit) : BaseObservable() {
    val name: String get() = mRes.exName
    val date: String get() = mRes.date
    val value get() = mRes.value.toString()
    val notes: String get() = mRes.text
    fun onDelete(){ mOnDelete(mRes) }
}
