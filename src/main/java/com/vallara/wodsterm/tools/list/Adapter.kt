/*
 * Feeds an ObservableList into a RecyclerView, building rows through a HolderCreator and filling
 * them through a HolderBinder. The list's change callback is attached only between onResume and
 * onPause. Each change is forwarded to the matching notify call on the current Activity's UI
 * thread, so list edits made on other threads still reach the view safely. Calls should pair
 * onResume with onPause, and updateModel swaps the list and refreshes every row.
 */
package com.vallara.wodsterm.tools.list

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class Adapter<TBindignType: ViewDataBinding, TModelType>(
        holderCreator: HolderCreator<TBindignType>,
        holderBinder: HolderBinder<TModelType, TBindignType>,
        model: ObservableList<TModelType>,
        context: Activity?): RecyclerView.Adapter<Holder<TBindignType>>() {

    private val mHolderCreator = holderCreator
    private var mModel = model
    private val mBinder = holderBinder
    /**
     * Set by onResume and cleared by onPause; while it is null, callback notifications are
     * dropped.
     */
    private var mContext: Activity? = context
    /**
     * Records whether mCallback is registered on mModel, so updateModel knows whether to move it.
     */
    private var mResumed = false

    private val mCallback = object : ObservableList.OnListChangedCallback<ObservableList<TModelType>>(){
        override fun onChanged(sender: ObservableList<TModelType>) {
            mContext?.runOnUiThread { notifyDataSetChanged() }
        }

        override fun onItemRangeMoved(sender: ObservableList<TModelType>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            mContext?.runOnUiThread { notifyItemMoved(fromPosition, toPosition) }
        }

        override fun onItemRangeRemoved(sender: ObservableList<TModelType>, positionStart: Int, itemCount: Int) {
            mContext?.runOnUiThread { notifyItemRangeRemoved(positionStart, itemCount)}
        }

        override fun onItemRangeChanged(sender: ObservableList<TModelType>, positionStart: Int, itemCount: Int) {
            mContext?.runOnUiThread { notifyItemRangeChanged(positionStart, itemCount) }
        }

        override fun onItemRangeInserted(sender: ObservableList<TModelType>, positionStart: Int, itemCount: Int) {
            mContext?.runOnUiThread { notifyItemRangeInserted(positionStart, itemCount) }
        }
    }

    override fun onBindViewHolder(holder: Holder<TBindignType>, position: Int) {
        // The Int returned by the binder is ignored here.
        mBinder.bind(mModel[position], holder)
    }

    override fun getItemCount(): Int {
        return mModel.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<TBindignType> {
        // viewType is ignored, so every row gets the same binding type.
        return mHolderCreator.create(parent)
    }

    fun onResume(context: Activity?){
        mContext = context
        // From here until onPause, changes to this list are forwarded to the view.
        mModel.addOnListChangedCallback(mCallback)
        mResumed = true
    }

    fun onPause(){
        mModel.removeOnListChangedCallback(mCallback)
        mContext = null
        mResumed = false
    }

    /**
     * Triggers a full rebind. While resumed, the callback moves from the old list to the new one.
     */
    fun updateModel(model: ObservableList<TModelType>){
        if (mResumed) {
            mModel.removeOnListChangedCallback(mCallback)
            model.addOnListChangedCallback(mCallback)
        }
        mModel = model
        notifyDataSetChanged()
    }
}
