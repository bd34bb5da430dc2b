/*
 * Wraps a pair of strings as an observable item for data binding.
 */
package com.vallara.wodsterm.presenters

import androidx.databinding.BaseObservable

data class PercentageItemPresenter(val pair: Pair<String, String>): BaseObservable()
