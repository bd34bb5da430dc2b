/*
 * Runs a workout timer screen. It either loads a wod by id from the local database and prepares a
 * new timer for it, or reuses the presenters already held by TimerProviderAccessor. Presenters are
 * created or fetched in onCreate, bound to the layout in onCreateView, attached in onResume and
 * detached in onStop. As a result, presenter callbacks reach this view only while it is started.
 * Through the ITimerView callbacks it slides the big timer in and out and keeps the screen awake
 * meanwhile. When the wod is done it opens a result dialog, whose saved result goes to the local
 * log handler and the online database, followed by a confirmation snackbar.
 */
package com.vallara.wodsterm.app.improvedtimer.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.pixplicity.easyprefs.library.Prefs
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager
import com.vallara.wodsterm.app.AddResultDialog
import com.vallara.wodsterm.app.MainActivity
import com.vallara.wodsterm.app.PlayServiceProvider.BigTimerWithMusicFragment
import com.vallara.wodsterm.app.R
import com.vallara.wodsterm.app.addwodstuff.utils.WodType
import com.vallara.wodsterm.app.databinding.NewWipFragmentBinding
import com.vallara.wodsterm.app.improvedtimer.TimerProviderAccessor
import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider
import com.vallara.wodsterm.app.improvedtimer.presenters.ITimerView
import com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter
import com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter
import com.vallara.wodsterm.db.DbOpener
import com.vallara.wodsterm.db.TimerData
import com.vallara.wodsterm.db.Wod
import com.vallara.wodsterm.db.WodGetter
import com.vallara.wodsterm.db.WodResult
import com.vallara.wodsterm.tools.IaddResultCallback
import com.vallara.wodsterm.tools.LikeLogHandler
import com.vallara.wodsterm.views.WodSearchFragment
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class NewWIPFragment : BigTimerWithMusicFragment(), ITimerView, IStringProvider, IaddResultCallback {
    /**
     * Both presenters are also registered with TimerProviderAccessor, so another instance of this
     * fragment can pick up the same pair instead of building new ones.
     */
    private var mPresenter: NewWIPPresenter? = null
    private var mTimerPresenter: TimerFragmentPresenter? = null
    private var mBar: DiscreteSeekBar? = null
    private var mLoggerLiker: LikeLogHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        val dbOpener = DbOpener(context)
        mLoggerLiker = LikeLogHandler(requireActivity().applicationContext)
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so both a missing id and an explicit 0
            // mean that no wod was chosen, and the shared presenters are reused.
            val wodId = bundle.getInt("wodId")
            if (wodId != 0) {
                val db = dbOpener.writableDatabase
                val getter = WodGetter(db, this.getString(R.string.wods_table_name))
                val wod = getter.getWodById(wodId)
                mPresenter = NewWIPPresenter()
                mTimerPresenter = TimerFragmentPresenter(true)
                mTimerPresenter?.wodType = wod.TaskType()
                mTimerPresenter?.init(requireContext())
                // The freshly built pair is registered here so that later calls to
                // createPresenters and onCreateView can fetch it from the accessor.
                TimerProviderAccessor.instance().setWIPPresenter(mPresenter!!, mTimerPresenter)
                mPresenter?.wod = wod as Wod?
                wod?.let {
                    // The TimerData is derived from the wod's task type, time, rounds and tabata
                    // seconds by getTimerData.
                    mTimerPresenter!!.prepareNewTimer(getTimerData(it as Wod))
                }
                // The getter is released once the wod has been read.
                getter.Forget()
            } else
                createPresenters()
        } else
            createPresenters()
    }

    private fun createPresenters() {
        // A new pair is built only when the accessor holds none. Otherwise the existing
        // presenters, and whatever state they carry, are reused.
        if (TimerProviderAccessor.instance().wipPresenter == null) {
            mPresenter = NewWIPPresenter()
            mTimerPresenter = TimerFragmentPresenter(true)
            TimerProviderAccessor.instance().setWIPPresenter(mPresenter!!, mTimerPresenter)
        } else {
            mPresenter = TimerProviderAccessor.instance().wipPresenter
            mTimerPresenter = TimerProviderAccessor.instance().timerPresenter
        }
        mTimerPresenter?.init(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NewWipFragmentBinding.inflate(inflater, container, false)
        // If onCreate left either field null, it is filled from the accessor before the binding is
        // set up.
        if (mPresenter == null)
            mPresenter = TimerProviderAccessor.instance().wipPresenter
        if (mTimerPresenter == null)
            mTimerPresenter = TimerProviderAccessor.instance().timerPresenter
        binding.presenter = mPresenter
        binding.tp = mTimerPresenter

        binding.newBigTimer?.presenter = mTimerPresenter

        mBigTimer = binding.root.findViewById(R.id.bigTimerView)

        mBar = binding.root.findViewById(R.id.startDelaySeekbar)
        // The start delay defaults to 10 when the preference has never been written.
        mBar?.progress = Prefs.getInt("proTimerDelay", 10)
        mBar?.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

            }

            // The delay is persisted only when the user lifts their finger, so progress set
            // through setPrepareProgress is not written to preferences.
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                Prefs.putInt("proTimerDelay", seekBar.progress)
            }
        })
        mTimerPresenter?.let {
            // The music toggle in the view is set from the state stored on the timer presenter.
            updateMusicEnabled(it.isMusicEnabled)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        Log.d("test789",  (mPresenter != null).toString() )
        Log.d("test789",  (mTimerPresenter != null).toString() )
        // Attaching here pairs with the detach calls in onStop, so presenters only call into a
        // started fragment.
        mPresenter!!.attachView(this)
        mTimerPresenter!!.attachView(this, this)
    }

    override fun onStop() {
        mPresenter!!.detachView()
        mTimerPresenter!!.detachView()
        super.onStop()
    }

    fun openWodList() {
        val fr = WodSearchFragment.newInstance(false, 0)
        (activity as MainActivity).showFragment(fr, true, false, "SEARCH")

    }

    companion object {
        @JvmStatic
        fun newInstance(wodId: Int): NewWIPFragment {
            val fragment = NewWIPFragment()
            val bundle = Bundle()
            bundle.putInt("wodId", wodId)
            fragment.arguments = bundle

            // A retained instance keeps this object, and so its presenter fields, across
            // configuration changes.
            fragment.retainInstance = true
            return fragment
        }
    }

    override fun showTimerView() {
        mBigTimer.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.up)
        mBigTimer.startAnimation(animation)
        // The screen stays on while the big timer is visible. closeTimerView clears the flag once
        // its slide-down animation ends.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mTimerPresenter?.showTimer()
    }

    override fun closeTimerView() {
        // Taken now, as the fragment may be detached when the animation ends.
        val window = requireActivity().window
        val animation = AnimationUtils.loadAnimation(context, R.anim.down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                mBigTimer.visibility = View.GONE
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }

        })

        mBigTimer.startAnimation(animation)
    }

    override fun setPrepareProgress(progress: Int) {
        mBar?.progress = progress
    }


    override fun showAddDialog() {

    }

    override fun reset() {

    }

    override fun wodDone() {
        // The dialog is sized to 90 % of the window, for example a 1080 × 1920 decor view gives
        // 972 × 1728.
        val add = requireActivity().window.decorView.width * 0.9
        val heightAdd = requireActivity().window.decorView.height * 0.9
        // The dialog receives the wod, the presenter's elapsed seconds and its rounds count. Its
        // result comes back through onAddResult.
        AddResultDialog.newInstance(mPresenter?.wod, this, add.toInt(), heightAdd.toInt(), mTimerPresenter?.second!!, mTimerPresenter!!.getRoundsCount().toLong()).show(requireActivity().supportFragmentManager, "")
    }

    override fun onAddResult(res: WodResult) {
        // The result is recorded locally first, and then sent to the online database.
        mLoggerLiker?.AddWodResult(res)
        // The outcome of the online upload is ignored
        OnlineDbManager.addResult(res) {
        }

        val snackbar = Snackbar.make(requireView(), requireContext().getString(R.string.result_added_toast), Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent_color))
        snackbar.show()
    }

    override fun getResString(resourceId: Int): String {
        return this.getString(resourceId)
    }

    private fun getTimerData(wod: Wod): TimerData {
        // Task types map to timer type codes: FOR_TIME and MAX give 1, AMRAP gives 2, TABATA gives
        // 3 and EMOM gives 4. Any other type falls through to 1.
        when (wod.TaskType()) {
            WodType.FOR_TIME -> return prepareTimer(1, wod)
            WodType.AMRAP -> return prepareTimer(2, wod)
            WodType.TABATA -> return prepareTimer(3, wod)
            WodType.EMOM -> return prepareTimer(4, wod)
            WodType.MAX -> return prepareTimer(1, wod)
        }
        return prepareTimer(1, wod)
    }

    private fun prepareTimer(type: Int, wod: Wod): TimerData {
        // Arguments in order: 0, the name "wodTimer", the type code, the wod's time, 0, the
        // rounds, then the tabata work and rest seconds.
        return TimerData(
                0, "wodTimer", type, wod.Time(), 0,
                wod.Rounds(), wod.tabataWorkSeconds, wod.tabataRestSeconds)
    }

    override fun setMusicEnabled(value: Boolean) {
        // Only the presenter's flag is changed here. The displayed toggle is refreshed from it in
        // onCreateView.
        mTimerPresenter?.isMusicEnabled = value
    }

    override fun notifyTimerStarted() {
        // The view is shown only when the big timer is not already open, which avoids replaying
        // the slide-up animation and calling showTimer twice.
        if (mTimerPresenter?.isBigOpened == false)
            showTimerView()
    }
}
