/*
 * Wraps a function that builds a new Holder for a parent ViewGroup, which may be null.
 */
package com.vallara.wodsterm.tools.list

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

class HolderCreator<out T : ViewDataBinding>(creator: ((parent: ViewGroup?) -> Holder<T>)){
    private val holderCreator = creator

    fun create(parent: ViewGroup?): Holder<T>{ return holderCreator(parent) }
}
