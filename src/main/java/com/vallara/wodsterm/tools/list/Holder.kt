/*
 * Holds a data binding and gives its root view to RecyclerView.
 */
package com.vallara.wodsterm.tools.list

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class Holder<out T : ViewDataBinding>(bind: T) : RecyclerView.ViewHolder(bind.root) {
    val binding = bind
}
