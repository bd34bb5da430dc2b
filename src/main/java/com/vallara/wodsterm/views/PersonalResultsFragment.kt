/*
 * Lists the personal results held by PersonalResultsPresenter and opens RecordActivity for the
 * exercise of a tapped row. The presenter is created lazily with this fragment as its view, and
 * its model backs the adapter built in onCreate. onResume hands that model to the adapter again
 * each time the fragment resumes, for example after AddPRActivity closes. The layout binding also
 * receives the presenter, so the layout and the adapter share one presenter instance.
 */
package com.vallara.wodsterm.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1
import com.vallara.wodsterm.app.databinding.PersonalResultItemBinding
import com.vallara.wodsterm.app.databinding.PersonalResultsFragmentBinding
import com.vallara.wodsterm.db.PersonalResult
import com.vallara.wodsterm.presenters.PersonalResultsItemPresenter
import com.vallara.wodsterm.presenters.PersonalResultsPresenter
import com.vallara.wodsterm.tools.list.Adapter
import com.vallara.wodsterm.tools.list.Holder
import com.vallara.wodsterm.tools.list.HolderBinder
import com.vallara.wodsterm.tools.list.HolderCreator
import com.vallara.wodsterm.views.interfaces.IPersonalResultsView

import kotlin.jvm.JvmStatic

class PersonalResultsFragment : Fragment(), IPersonalResultsView {
    private var mAdapter: Adapter<PersonalResultItemBinding, PersonalResult>? =null
    /**
     * Created on first access, which is the adapter construction in onCreate, and later bound to
     * the layout in onCreateView.
     */
    private val mPresenter: PersonalResultsPresenter by lazy {
        PersonalResultsPresenter(this)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
                PersonalResultsFragment().apply {
                    // The retained instance keeps the adapter and presenter across configuration
                    // changes.
                    retainInstance = true
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = Adapter(HolderCreator(this::createHolder),
                HolderBinder(this::bindHolder),
                mPresenter.model, activity)
    }

    private fun bindHolder(res: PersonalResult, holder: Holder<PersonalResultItemBinding>):Int{
        // Each row gets its own item presenter that carries the click callback, so a tap reaches
        // onResultClick with that row's result.
        holder.binding.presenter = PersonalResultsItemPresenter(res, IAction1(this::onResultClick))
        return 0
    }

    private fun createHolder(parent:ViewGroup?) : Holder<PersonalResultItemBinding>{
        val layoutInflater = LayoutInflater.from(parent!!.context)
        val binding = PersonalResultItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: PersonalResultsFragmentBinding = PersonalResultsFragmentBinding.inflate(inflater, container, false)
        binding.presenter = mPresenter
        binding.personalResultsList.layoutManager = LinearLayoutManager(context)
        binding.personalResultsList.adapter = mAdapter
        return binding.root
    }

    override fun runAddActivity() {
        // Launched for a result with request code 452.
        startActivityForResult(Intent(activity, AddPRActivity::class.java), 452)
    }

    override fun onResume() {
        super.onResume()
        mAdapter?.updateModel(mPresenter.model)
    }


    private fun onResultClick(res: PersonalResult): Unit {
        val intent = Intent(context, RecordActivity::class.java)
        val bundle = Bundle()
        // RecordActivity reads the exercise name under this same key.
        bundle.putString("ex_name", res.exName)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
