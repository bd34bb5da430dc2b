/*
 * Wraps a function that fills a Holder's binding from one data item and returns its Int result.
 */
package com.vallara.wodsterm.tools.list

import androidx.databinding.ViewDataBinding

class HolderBinder<in TData, THolder: ViewDataBinding>(binder: ((data: TData, holder: Holder<THolder>) -> Int)){
    private val mBinder = binder

    fun bind(data: TData, holder: Holder<THolder>): Int{
        return mBinder(data, holder)
    }
}
