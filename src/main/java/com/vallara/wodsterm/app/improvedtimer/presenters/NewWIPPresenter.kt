/*
 * Backs a data-bound NewWIPFragment. Each @Bindable getter reads straight from the current Wod or
 * from Prefs, so binding gets fresh values whenever it re-reads. Setting wod sends no
 * notification, so the UI refreshes only when attachView or openWodList calls notifyAllChanged.
 * Calls made between attachView and detachView reach the fragment, and later calls are dropped by
 * the null-safe call.
 */
package com.vallara.wodsterm.app.improvedtimer.presenters

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.pixplicity.easyprefs.library.Prefs
import com.vallara.wodsterm.app.BR
import com.vallara.wodsterm.app.improvedtimer.view.NewWIPFragment
import com.vallara.wodsterm.db.Wod

class NewWIPPresenter: BaseObservable() {

    private var mWod: Wod? = null
    private var mView: NewWIPFragment? = null

    @get:Bindable
    @get:JvmName("getIsMainButtonVisible")
    val isMainButtonVisible: Boolean
        get() = mWod == null

    @get:Bindable
    val wodTitle: String?
        get() = mWod?.Name()

    @get:Bindable
    val wodTask: String?
        get() = mWod?.Task()

    @get:Bindable
    val wodTaskText: String?
        get() = mWod?.TaskText()

    @get:Bindable
    @get:JvmName("getIsPro")
    val isPro: Boolean
        get() = Prefs.getBoolean("isPro", false)

    @get:Bindable
    val wodNotes: String?
        get() = mWod?.Notes()

    var wod: Wod?
        get() = mWod
        set(wod) {
            // No property change is notified here; bound views update on the next
            // notifyAllChanged.
            this.mWod = wod
        }

    fun attachView(view: NewWIPFragment?) {
        mView = view
        notifyAllChanged()
    }

    fun detachView() {
        mView = null
    }

    fun showTimerView() {
        mView?.showTimerView()
    }

    fun openWodList() {
        mView?.openWodList()
        // Notifies after the view is told to open the list, so bound fields re-read the current
        // wod.
        notifyAllChanged()
    }

    private fun notifyAllChanged() {
        notifyPropertyChanged(BR.isMainButtonVisible)
        notifyPropertyChanged(BR.wodTaskText)
        notifyPropertyChanged(BR.wodTitle)
        notifyPropertyChanged(BR.wodTask)
        notifyPropertyChanged(BR.wodNotes)
        notifyPropertyChanged(BR.isPro)
    }
}
