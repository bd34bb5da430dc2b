/*
 * Keeps the big timer screen in step with a TimerFragmentPresenter: setPresenter observes the
 * presenter, property changes reported through onFieldChange set bits in mDirtyFlags, and
 * requestRebind later runs executeBindings, which reads only the getters whose bits are set and
 * pushes text, visibility and icons to the views. Taps on six views return through
 * _internalCallbackOnClick, which forwards each to one presenter method. mDirtyFlags is shared by
 * the change callbacks and the binding pass and is only touched inside synchronized(this). The
 * constructor ends with invalidateAll, so the first pass refreshes every view and attaches the
 * listeners.
 */
package com.vallara.wodsterm.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;

/**
 * Implements the callback Listener so each click listener below can hand its fixed source id back
 * to _internalCallbackOnClick.
 */
public class NewBigTimerViewBindingImpl extends NewBigTimerViewBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression take indices 14 to 17 of the bindings
        // array, after the directly bound views; these indices must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.track_for_timer, 14);
        sViewsWithIds.put(R.id.enabletimerMusic, 15);
        sViewsWithIds.put(R.id.timeKeeper, 16);
        sViewsWithIds.put(R.id.startDelaySeekbar, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView10;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bit set of pending work: 0x1 the presenter reference, 0x2 and 0x4 isDoneVisible (close icon
     * and done visibility), 0x8 up to 0x1000 one bit for each other presenter property, 0x2000
     * full refresh. Starting at -1 marks everything pending until invalidateAll replaces it with
     * 0x2000.
     */
    private long mDirtyFlags = -1L;

    public NewBigTimerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 18 views in one pass over the layout, filling the array by index before the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private NewBigTimerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which setPresenter fills; the view
        // arguments follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.ToggleButton) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Spinner) bindings[14]
            );
        // Once mapBindings has located each bound view its tag is no longer needed and is cleared;
        // setRootTag then attaches this binding to the root view.
        this.bigTimerStart.setTag(null);
        this.closeButton.setTag(null);
        this.doneHolder.setTag(null);
        this.hours.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.resetHolder.setTag(null);
        this.rounds.setTag(null);
        this.roundsLayout.setTag(null);
        this.startDelayHolder.setTag(null);
        this.tabataNote.setTag(null);
        this.tabataState.setTag(null);
        this.timerMins.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 5);
        mCallback7 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 2);
        // Forces a full first pass; without it the click listeners would never be attached, since
        // only the 0x2000 bit installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2000 is part of every mask tested in executeBindings,
                // so it alone makes every view update and any finer bits pending are redundant.
                mDirtyFlags = 0x2000L;
        }
        // Schedules a binding pass instead of binding at once, so several invalidations before the
        // next pass merge into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left means executeBindings has not yet consumed a change; executeBindings
            // resets the field to 0 when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // presenter
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter Presenter) {
        // Moves observation of slot 0 from the previous presenter, if any, to this one so its
        // later property changes reach onFieldChange; passing null only drops the observation.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so the next pass re-reads every presenter property;
            // this is also how a null presenter resets the views to their defaults.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 18, the presenter, changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists because one observable field was reserved; returning false for other
        // slots means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter Presenter, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isDoneVisible
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x6L;
            }
            return true;
        }
        // tabataTextState
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // timerType
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // hoursText
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // isHoursVisible
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // tabataRoundsNote
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // isRoundsVisible
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // currentRound
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // minutes
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // isPaused
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // isPrepareVisible
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Unknown property ids change nothing and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and clears them under the lock, so a change reported while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the presenter is null: null text, false flags; each value only
        // reaches a view when its mask matches in the update section below.
        java.lang.String presenterTabataRoundsNote = null;
        boolean timerTypeGET_INSTANCE3IntegerInt3 = false;
        boolean presenterIsPaused = false;
        android.graphics.drawable.Drawable closeButtonAndroidDrawableClose_icCloseButtonAndroidDrawableArrowDownForTimer = null;
        android.graphics.drawable.Drawable bigTimerStartAndroidDrawablePauseIconBigTimerStartAndroidDrawableStartIcon = null;
        java.lang.String presenterHoursText = null;
        int presenterIsHoursVisiblePresenterIsHoursVisibleViewVISIBLEViewGONE = 0;
        boolean presenterIsHoursVisible = false;
        java.lang.String presenterCurrentRound = null;
        int presenterIsRoundsVisiblePresenterIsRoundsVisibleViewVISIBLEViewGONE = 0;
        java.lang.String presenterTabataTextState = null;
        java.lang.String presenterMinutes = null;
        boolean presenterIsRoundsVisible = false;
        // Read once into a local so every getter in this pass uses the same presenter reference.
        com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
        java.lang.Integer presenterTimerType = null;
        java.lang.Integer timerTypeGET_INSTANCE3Integer = null;
        int presenterIsDoneVisiblePresenterIsDoneVisibleViewVISIBLEViewGONE = 0;
        boolean presenterIsDoneVisible = false;
        int timerTypeGET_INSTANCE3IntegerInt3PresenterTimerTypeInt3ViewVISIBLEViewGONE = 0;
        int presenterIsPrepareVisiblePresenterIsPrepareVisibleViewVISIBLEViewGONE = 0;
        boolean presenterIsPrepareVisible = false;

        // 0x3fff covers bits 0x1 through 0x2000, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask joins the full-refresh bit 0x2000, the presenter bit 0x1 and the
            // property's own bit; flags of 0x200 alone pass here since 0x200 & 0x2201 is 0x200,
            // and currentRound is read.
            if (((dirtyFlags & 0x2201L) != 0)) {
                    if (presenter != null) {
                        // read presenter.currentRound
                        presenterCurrentRound = presenter.getCurrentRound();
                    }
            }
            // With a null presenter isPaused stays false, so the pause icon is shown; a paused
            // timer shows the start icon.
            if (((dirtyFlags & 0x2801L) != 0)) {
                    if (presenter != null) {
                        // read presenter.isPaused
                        presenterIsPaused = presenter.getIsPaused();
                    }
                if((dirtyFlags & 0x2801L) != 0) {
                    if(presenterIsPaused) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read presenter.isPaused ? AppCompatResources.getDrawable(bigTimerStart.getContext(), R.drawable.start_icon) : AppCompatResources.getDrawable(bigTimerStart.getContext(), R.drawable.pause_icon)
                    bigTimerStartAndroidDrawablePauseIconBigTimerStartAndroidDrawableStartIcon = ((presenterIsPaused) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(bigTimerStart.getContext(), R.drawable.start_icon)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(bigTimerStart.getContext(), R.drawable.pause_icon)));
            }
            if (((dirtyFlags & 0x2021L) != 0)) {
                    if (presenter != null) {
                        // read presenter.hoursText
                        presenterHoursText = presenter.getHoursText();
                    }
            }
            // The flag maps to View.VISIBLE or View.GONE, never INVISIBLE, so hidden hours text
            // takes no space in the layout.
            if (((dirtyFlags & 0x2041L) != 0)) {
                    if (presenter != null) {
                        // read presenter.isHoursVisible
                        presenterIsHoursVisible = presenter.getIsHoursVisible();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(presenterIsHoursVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read presenter.isHoursVisible ? View.VISIBLE : View.GONE
                    presenterIsHoursVisiblePresenterIsHoursVisibleViewVISIBLEViewGONE = ((presenterIsHoursVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x2401L) != 0)) {
                    if (presenter != null) {
                        // read presenter.minutes
                        presenterMinutes = presenter.getMinutes();
                    }
            }
            if (((dirtyFlags & 0x2101L) != 0)) {
                    if (presenter != null) {
                        // read presenter.isRoundsVisible
                        presenterIsRoundsVisible = presenter.getIsRoundsVisible();
                    }
                if((dirtyFlags & 0x2101L) != 0) {
                    if(presenterIsRoundsVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read presenter.isRoundsVisible ? View.VISIBLE : View.GONE
                    presenterIsRoundsVisiblePresenterIsRoundsVisibleViewVISIBLEViewGONE = ((presenterIsRoundsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x2009L) != 0)) {
                    if (presenter != null) {
                        // read presenter.tabataTextState
                        presenterTabataTextState = presenter.getTabataTextState();
                    }
            }
            // Bit 0x4 routes isDoneVisible to the done button's visibility; the same getter is
            // read again under 0x2003 for the close icon, since either bit can be set without the
            // other.
            if (((dirtyFlags & 0x2005L) != 0)) {
                    if (presenter != null) {
                        // read presenter.isDoneVisible
                        presenterIsDoneVisible = presenter.getIsDoneVisible();
                    }
                if((dirtyFlags & 0x2005L) != 0) {
                    if(presenterIsDoneVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read presenter.isDoneVisible ? View.VISIBLE : View.GONE
                    presenterIsDoneVisiblePresenterIsDoneVisibleViewVISIBLEViewGONE = ((presenterIsDoneVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x2081L) != 0)) {
                    if (presenter != null) {
                        // read presenter.tabataRoundsNote
                        presenterTabataRoundsNote = presenter.getTabataRoundsNote();
                    }
            }
            if (((dirtyFlags & 0x3001L) != 0)) {
                    if (presenter != null) {
                        // read presenter.isPrepareVisible
                        presenterIsPrepareVisible = presenter.getIsPrepareVisible();
                    }
                if((dirtyFlags & 0x3001L) != 0) {
                    if(presenterIsPrepareVisible) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read presenter.isPrepareVisible ? View.VISIBLE : View.GONE
                    presenterIsPrepareVisiblePresenterIsPrepareVisibleViewVISIBLEViewGONE = ((presenterIsPrepareVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Under 0x2 the close button shows the arrow-down icon when done is visible and the
            // close icon otherwise; a null presenter yields the close icon.
            if (((dirtyFlags & 0x2003L) != 0)) {
                    if (presenter != null) {
                        // read presenter.isDoneVisible
                        presenterIsDoneVisible = presenter.getIsDoneVisible();
                    }
                if((dirtyFlags & 0x2003L) != 0) {
                    if(presenterIsDoneVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read presenter.isDoneVisible ? AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.arrow_down_for_timer) : AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.close_ic)
                    closeButtonAndroidDrawableClose_icCloseButtonAndroidDrawableArrowDownForTimer = ((presenterIsDoneVisible) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.arrow_down_for_timer)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.close_ic)));
            }
            // A null presenter or null timerType unboxes to 0 through safeUnbox, which is not 3,
            // so both tabata views become GONE; a timerType of 3 makes both VISIBLE.
            if (((dirtyFlags & 0x2011L) != 0)) {
                    if (presenter != null) {
                        // read presenter.timerType
                        presenterTimerType = presenter.getTimerType();
                    }


                        timerTypeGET_INSTANCE3Integer = (presenterTimerType);
                        // read presenter.timerType == 3
                        timerTypeGET_INSTANCE3IntegerInt3 = (androidx.databinding.ViewDataBinding.safeUnbox(timerTypeGET_INSTANCE3Integer))==(3);
                if((dirtyFlags & 0x2011L) != 0) {
                    if(timerTypeGET_INSTANCE3IntegerInt3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read presenter.timerType == 3 ? View.VISIBLE : View.GONE
                    timerTypeGET_INSTANCE3IntegerInt3PresenterTimerTypeInt3ViewVISIBLEViewGONE = (((timerTypeGET_INSTANCE3IntegerInt3))? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2801L) != 0) {

            // AppCompatResources loads the icons above so vector drawables also resolve on older
            // platform versions; the adapter then sets whichever drawable was chosen.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bigTimerStart, bigTimerStartAndroidDrawablePauseIconBigTimerStartAndroidDrawableStartIcon);
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // provides; property changes never reattach them.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.bigTimerStart.setOnClickListener(mCallback11);
            this.closeButton.setOnClickListener(mCallback6);
            this.doneHolder.setOnClickListener(mCallback8);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView8.setOnClickListener(mCallback9);
            this.resetHolder.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.closeButton, closeButtonAndroidDrawableClose_icCloseButtonAndroidDrawableArrowDownForTimer);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            this.doneHolder.setVisibility(presenterIsDoneVisiblePresenterIsDoneVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hours, presenterHoursText);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            this.hours.setVisibility(presenterIsHoursVisiblePresenterIsHoursVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rounds, presenterCurrentRound);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            this.roundsLayout.setVisibility(presenterIsRoundsVisiblePresenterIsRoundsVisibleViewVISIBLEViewGONE);
        }
        // startDelayHolder follows isPrepareVisible through bit 0x1000 and is GONE whenever the
        // presenter is null.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.startDelayHolder.setVisibility(presenterIsPrepareVisiblePresenterIsPrepareVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabataNote, presenterTabataRoundsNote);
        }
        // Both tabata views share one visibility from the timerType test, while tabataNote's text
        // comes separately from tabataRoundsNote under 0x80.
        if ((dirtyFlags & 0x2011L) != 0) {

            this.tabataNote.setVisibility(timerTypeGET_INSTANCE3IntegerInt3PresenterTimerTypeInt3ViewVISIBLEViewGONE);
            this.tabataState.setVisibility(timerTypeGET_INSTANCE3IntegerInt3PresenterTimerTypeInt3ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabataState, presenterTabataTextState);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerMins, presenterMinutes);
        }
    }
    /**
     * One entry point for all six listeners; sourceId picks the action: 1 close button, 2 reset, 3
     * done, 4 the button at bindings index 8 (incRound), 5 the one at index 10 (subRound), 6 start
     * button (pauseTimer).
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.closeTimerView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.reset();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.done();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.incRound();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.subRound();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter
                com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // The start button uses this one handler in both states; only its icon changes
                    // with isPaused.
                    presenter.pauseTimer();
                }
                break;
            }
        }
    }
}
