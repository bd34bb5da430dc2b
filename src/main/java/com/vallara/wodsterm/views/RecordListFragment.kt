/*
 * Shows the stored personal results for one exercise as a newest-first scrolling list, and lets
 * the user delete entries. onCreate looks up the exercise name passed in by newInstance, queries
 * the local database with it and fills an observable list that backs the adapter. onCreateView
 * then attaches that adapter to the RecyclerView. Each bound row gets a presenter whose delete
 * callback asks for confirmation, then removes the record remotely, from the list and from the
 * local table.
 */
package com.vallara.wodsterm.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.activeandroid.query.Select
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.app.databinding.RecordItemBinding
import com.vallara.wodsterm.db.PersonalResult
import com.vallara.wodsterm.presenters.RecordItemPresenter
import com.vallara.wodsterm.tools.list.Adapter
import com.vallara.wodsterm.tools.list.Holder
import com.vallara.wodsterm.tools.list.HolderBinder
import com.vallara.wodsterm.tools.list.HolderCreator

class RecordListFragment : Fragment() {

    private var mAdapter: Adapter<RecordItemBinding, PersonalResult>? = null
    /**
     * The adapter is built over this list. Rows are added here once in onCreate and removed only
     * on a confirmed delete.
     */
    private val mModel = ObservableArrayList<PersonalResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is a non-null assertion, so a fragment created without newInstance has no arguments
        // and throws here.
        val exName = arguments!!.getString("ex_name")

        // Descending timestamp order puts the most recent result first. An exercise with no stored
        // results leaves the list empty.
        val res = Select().from(PersonalResult::class.java)
            .where("ex_name=?", exName)
            .orderBy("timestamp DESC").execute<PersonalResult>()
        for (rec in res) {
            mModel.add(rec)
        }

        // The adapter is created in onCreate rather than in onCreateView. With retainInstance, the
        // same adapter and model are reused when the view is rebuilt.
        mAdapter = Adapter<RecordItemBinding, PersonalResult>(
            HolderCreator(::createHolder),
            HolderBinder(::bindHolder),
            mModel,
            activity
        )
    }

    private fun bindHolder(res: PersonalResult, holder: Holder<RecordItemBinding>): Int {
        // The presenter wraps this row's result, and its callback sends that record back to
        // onRecordDelete.
        holder.binding.presenter = RecordItemPresenter(res) { onRecordDelete(it) }
        return 0
    }

    private fun createHolder(parent: ViewGroup?): Holder<RecordItemBinding> {
        // attachToRoot is false so the RecyclerView can add the row itself. parent is asserted
        // non-null.
        val binding = RecordItemBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return Holder(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.record_list_fragment, container, false)
        // Set the adapter
        val list = view.findViewById<RecyclerView>(R.id.records_history_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter

        return view
    }

    private fun onRecordDelete(rec: PersonalResult) {
        showModalDialog(R.string.sure_to_delete_wod) {
            // The completion callback is empty, so the local removal goes ahead without waiting
            // for the remote result or checking it.
            OnlineDbManager.removePersonalRecord(rec, IAction1 { })
            mModel.remove(rec)
            rec.delete()
        }
    }

    override fun onResume() {
        super.onResume()
        mAdapter?.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        mAdapter?.onPause()
    }

    private fun showModalDialog(
        messageId: Int, okAction: () -> Unit
    ) {
        // One listener serves both buttons and tells them apart by which. Any other value is
        // ignored.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    dialog.dismiss()
                    okAction()
                }

                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }

        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(getString(messageId))
            .setPositiveButton(getString(R.string.yes), dialogClickListener)
            .setNegativeButton(getString(R.string.no), dialogClickListener).show()
    }

    companion object {
        @JvmStatic
        fun newInstance(exName: String): Fragment {
            val fragment = RecordListFragment()
            val args = Bundle()
            args.putString("ex_name", exName)
            fragment.arguments = args
            // A retained fragment keeps its fields across configuration changes and does not run
            // onCreate again, so the query is not repeated.
            fragment.retainInstance = true

            return fragment
        }
    }
}
