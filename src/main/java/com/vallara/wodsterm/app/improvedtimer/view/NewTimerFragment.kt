/*
 * Lists saved timers from a database cursor in a RecyclerView and lets the user add, edit or
 * delete them, or open one in a full-screen big timer panel. The TimerFragmentPresenter is shared
 * through the TimerProviderAccessor singleton, so a running timer outlives this fragment instance.
 * The presenter is attached in onResume and detached in onStop. onCreate builds the presenter and
 * the WodGetter and adapter before onCreateView puts that adapter into the list. Edits come back
 * from AddTimerDialog through onAddTimer, which writes through WodGetter and swaps the adapter's
 * cursor. Row buttons reach onClick carrying an IntPair tag whose First is the timer id.
 */
package com.vallara.wodsterm.app.improvedtimer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pixplicity.easyprefs.library.Prefs
import com.vallara.wodsterm.app.AddTimerDialog
import com.vallara.wodsterm.app.PlayServiceProvider.BigTimerWithMusicFragment
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.app.databinding.NewTimerFragmentBinding
import com.vallara.wodsterm.app.improvedtimer.TimerProviderAccessor
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider
import com.vallara.wodsterm.app.improvedtimer.presenters.ITimerView
import com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter
import com.vallara.wodsterm.db.DbOpener
import com.vallara.wodsterm.db.TimerData
import com.vallara.wodsterm.db.WodGetter
import com.vallara.wodsterm.tools.IAddTimerCallback
import com.vallara.wodsterm.tools.IntPair
import com.vallara.wodsterm.tools.RecyclerTimerAdapter

import kotlin.jvm.JvmStatic

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class NewTimerFragment : BigTimerWithMusicFragment(), IAddTimerCallback,
    View.OnClickListener, IStringProvider, ITimerView {
    private var mAdapter: RecyclerTimerAdapter? = null
    /**
     * Opened in initDbModel and released with Forget in onDestroy.
     */
    internal var mGetter: WodGetter? = null
    private var mDisapear: Animation? = null
    private var mBar: DiscreteSeekBar? = null
    private var mPresenter: TimerFragmentPresenter? = null
    private var fab: FloatingActionButton? = null



    override fun onResume() {
        // Attachment runs from onResume to onStop, so the presenter can still update the view
        // while the fragment is paused.
        if(mPresenter != null){
            mPresenter!!.attachView(this,this)
        }
        super.onResume()
    }

    override fun onStop() {
        if(mPresenter != null){
            mPresenter!!.detachView()
        }
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A presenter that is already registered is reused, so its timer state survives a new
        // fragment. A fresh one is created and registered only when none exists yet.
        var presenter = TimerProviderAccessor.instance().fragmentTimerPresenter
        if(presenter != null){
            mPresenter = presenter
        } else{
            mPresenter = TimerFragmentPresenter(false);
            TimerProviderAccessor.instance().setTimerFragmentPresenter(mPresenter)
        }

        // Runs on every onCreate, including when a reused presenter already had init called on it.
        if(mPresenter != null) mPresenter!!.init(context!!)


        // This must run before onCreateView, which hands mAdapter to the RecyclerView.
        initDbModel()
    }



    override fun onDestroy() {
        if(mGetter != null){
            mGetter!!.Forget()
        }
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val binding = NewTimerFragmentBinding.inflate(inflater, container, false)

        if(mPresenter == null){
            var presenter = TimerProviderAccessor.instance().fragmentTimerPresenter
            mPresenter = presenter
        }
        // Both the fragment layout and the nested big-timer layout bind to the same presenter.
        binding.presenter = mPresenter
        binding.newBigTimer?.presenter = mPresenter

        val timersList = binding.root.findViewById<RecyclerView>(R.id.timers_list)
        timersList.setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(context)
        timersList.layoutManager = mLayoutManager
        timersList.adapter = mAdapter
        // mBigTimer is inherited and is what showTimerView and closeTimerView animate.
        mBigTimer = binding.root.findViewById<FrameLayout>(R.id.bigTimerView)

        mDisapear = AnimationUtils.loadAnimation(context, R.anim.simple_disapear)

        fab = binding.root.findViewById<FloatingActionButton>(R.id.add_timer)

        mBar = binding.root.findViewById<DiscreteSeekBar>(R.id.startDelaySeekbar)
        mBar?.let {
            // The start delay is restored from the "proTimerDelay" preference and defaults to 10
            // when it was never saved.
            it.progress = Prefs.getInt("proTimerDelay", 10)
        }
        mBar?.let {
            it.setOnProgressChangeListener(object: DiscreteSeekBar.OnProgressChangeListener {
                override fun onProgressChanged(seekBar: DiscreteSeekBar,value: Int,fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
                }

                // The value is saved only when a drag ends, so changes made in code through
                // setPrepareProgress are not written to preferences.
                override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                    Prefs.putInt("proTimerDelay",seekBar.progress);
                }
            })
        }

        // This passes null when no presenter is held.
        updateMusicEnabled(mPresenter?.isMusicEnabled)

        return binding.root
    }


    /**
     * The dialog is sized to 80% of the window. For example, a 1080x1920 decor view gives
     * 864x1536. The id 0 marks a new timer.
     */
    override fun showAddDialog(){
        AddTimerDialog.newInstance(
                this,
                0,
                (activity!!.window.decorView.width *0.8).toInt(),
                (activity!!.window.decorView.height *0.8).toInt()).show(activity!!.supportFragmentManager, "")
    }

    override fun onAddTimer(data: TimerData?) {
        // An id of 0 means the record is not stored yet. Any other id, or null data, goes to
        // updateTimer.
        if (data!=null && data.id==0) {
            mGetter?.addTimer(data)
        } else {
            mGetter?.updateTimer(data)

        }
        // The list is queried again and its cursor swapped, so the change shows up.
        val c = mGetter ?.timers
        mAdapter?.ChangeCursur(c)
    }

    private fun initDbModel(){
        val dbhelper = DbOpener(activity!!.applicationContext)
        val b = dbhelper.writableDatabase
        // The WodGetter works on the table named by the wods_table_name resource in the writable
        // database.
        mGetter = WodGetter(b,getString(R.string.wods_table_name))
        mAdapter = RecyclerTimerAdapter(
            context,
            mGetter!!.timers,this)
    }

    override fun onClick(v: View) {

       when(v.id){
           R.id.timer_menu->{
               val popup = PopupMenu(context!!, v)

               val t = v.tag as IntPair

               // The timer is looked up once, when the menu opens. Both menu actions then use its
               // id.
               val timer = mGetter!!.getTimerById(t.First())
               //inflating menu from xml resource
               popup.menuInflater.inflate(R.menu.timer_menu, popup.menu)
               //adding click listener
               popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                   override fun onMenuItemClick(item: MenuItem): Boolean {
                       when (item.itemId) {
                           R.id.edit -> {
                               AddTimerDialog.newInstance(
                                   this@NewTimerFragment,timer!!.id,
                                   (activity!!.window.decorView.width *0.8).toInt(),
                                   (activity!!.window.decorView.height *0.8).toInt()).show(activity!!.supportFragmentManager, "")
                           }
                           R.id.delete->{
                               // After the delete the cursor is fetched again so the removed row
                               // disappears.
                               mGetter!!.deleteTimer(timer!!.id)
                               val c = mGetter!!.timers
                               mAdapter!!.ChangeCursur(c)
                           }
                       }
                       return true
                   }
               })
               //displaying the popup
               popup.show()
           }
           R.id.menu_frame_fullscreen->{
               val t = v.tag as IntPair

               val timer = mGetter?.getTimerById(t.First())
               // The panel is shown before the presenter prepares and starts the chosen timer.
               showTimerView()
               mPresenter?.prepareNewTimer(timer!!)
               mPresenter?.showTimer()
           }
       }
    }


    override fun getResString(str_key: Int): String = getString(str_key)

    override fun showTimerView() {
        mBigTimer.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.up)
        mBigTimer.startAnimation(anim)
        if(fab != null){
            fab!!.visibility = View.INVISIBLE
        }
        // The screen stays on for as long as the big timer is visible. closeTimerView clears this
        // flag.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun closeTimerView() {
        // Taken now, as the fragment may be detached when the animation ends.
        val window = requireActivity().window
        val anim = AnimationUtils.loadAnimation(context, R.anim.down)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                mBigTimer.visibility = View.GONE
                if(fab != null) {
                    fab!!.visibility = View.VISIBLE
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // Hiding, restoring the add button and clearing the keep-screen-on flag wait for the end
        // of the down animation.
        mBigTimer.startAnimation(anim)

        // The timer is reset at once and does not wait for the animation to finish.
        mPresenter?.hardResetTImer()
    }

    override fun reset() {
        // The music that is playing is paused, and the track is set up again by the inherited
        // setupTrack.
        pausePlayingWodMusic()
        setupTrack()
    }

    /**
     * The presenter pushes the prepare countdown into the start-delay seekbar.
     */
    override fun setPrepareProgress(progress: Int){
        mBar?.let {
            it.progress = progress
        }
    }

    override fun setMusicEnabled(value: Boolean) {
        // The flag is stored only on the presenter, which keeps it for any later fragment that
        // reuses that presenter.
        mPresenter?.isMusicEnabled = value
    }

    /**
     * Nothing happens on timer start or completion in this view.
     */
    override fun notifyTimerStarted() {
    }

    override fun wodDone() {
    }


    companion object {
        @JvmStatic
        fun newInstance(): NewTimerFragment {
            return NewTimerFragment().apply {
                // With a retained instance, onCreate and onDestroy are skipped across
                // configuration changes, but onCreateView runs again.
                retainInstance = true
            }
        }
    }

}
