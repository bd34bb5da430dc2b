/*
 * Binds the WIP fragment layout to two observable presenters: a NewWIPPresenter for workout texts
 * and visibility, and a TimerFragmentPresenter for the pause state and minutes. Setters and
 * property-change callbacks each OR their own bit into mDirtyFlags under this object's lock and
 * request a rebind. executeBindings snapshots and clears the bits, calls only the getters whose
 * bit, presenter bit or initial bit is set, and writes only the matching views. Three click
 * listeners, attached on the initial pass, route by source id into _internalCallbackOnClick, which
 * calls the current presenter when it is not null.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallara.wodsterm.app.R;

public class NewWipFragmentBindingImpl extends NewWipFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: the bigTimerView FrameLayout at slot 12 includes new_big_timer_view,
        // bound into slot 13, and card_view, show_wod_photo and done_wod_button are found by id
        // into slots 14 to 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(12,
			new String[]{"new_big_timer_view"},
			new int[]{13},
			new int[]{R.layout.new_big_timer_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 14);
        sViewsWithIds.put(R.id.show_wod_photo, 15);
        sViewsWithIds.put(R.id.done_wod_button, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public NewWipFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NewWipFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: presenter 0, included binding 1 and tp 2,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[16]
            , (android.widget.ImageButton) bindings[5]
            , (com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.bigTimerView.setTag(null);
        this.choseWod.setTag(null);
        this.choseWodHolder.setTag(null);
        this.fullScreenTimer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.newBigTimer);
        this.noteText.setTag(null);
        this.startPauseTimer.setTag(null);
        this.timerMins.setTag(null);
        this.wipRoot.setTag(null);
        this.wodNotesHolder.setTag(null);
        this.wodTask.setTag(null);
        this.wodTaskInTitle.setTag(null);
        this.wodTaskText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-binding bit 0x800 is set; every mask tested in executeBindings
                // includes 0x800, so this one bit refreshes every view and attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        newBigTimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so this is false only when both
        // bindings are clean.
        if (newBigTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: presenter, 28: tp
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter) variable);
        }
        else if (28 == variableId) {
            setTp((com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter Presenter) {
        // Moves the observer to the new presenter as local field 0; bit 0x1 then makes every
        // presenter-driven view re-read its getter.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setTp(@Nullable com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter Tp) {
        // Registers tp as local field 2; bit 0x4 makes both the icon and the minutes text re-read
        // from the new tp.
        updateRegistration(2, Tp);
        this.mTp = Tp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        newBigTimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result means the change matters to some view; false is returned for unknown
        // fields or property ids.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter) object, fieldId);
            case 1 :
                return onChangeNewBigTimer((com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding) object, fieldId);
            case 2 :
                return onChangeTp((com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter Presenter, int fieldId) {
        // Each property id maps to its own bit: 0 to 0x1, 10 to 0x8, 34 to 0x10, 32 to 0x20, 33 to
        // 0x40, 14 to 0x80 and 31 to 0x100. For example, id 10 sets 0x8, which is inside mask
        // 0x809, so only the two visibility bindings are recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewBigTimer(com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding NewBigTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTp(com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter Tp, int fieldId) {
        // Id 12 sets 0x200, inside mask 0xa04 for the start/pause icon; id 16 sets 0x400, inside
        // mask 0xc04 for the minutes text; id 0 sets 0x4, which refreshes both.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change made during this pass sets fresh
        // bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter presenter = mPresenter;
        java.lang.String wodNotesGetWodNotes = null;
        java.lang.String minutesGetMinutes = null;
        boolean tpPaused = false;
        boolean presenterIsMainButtonVisible = false;
        boolean presenterIsMainButtonVisibleNot = false;
        int presenterIsMainButtonVisibleViewVISIBLEViewGONE = 0;
        int presenterIsMainButtonVisibleNotViewVISIBLEViewGONE = 0;
        boolean presenterIsPro = false;
        int presenterIsProViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable tpPausedStartPauseTimerAndroidDrawableStartIconStartPauseTimerAndroidDrawablePauseIcon = null;
        java.lang.String wodTaskGetWodTask = null;
        com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter tp = mTp;
        java.lang.String wodTitleGetWodTitle = null;
        java.lang.String wodTaskTextGetWodTaskText = null;

        // 0x9f9 is 0x800 and 0x1 plus every presenter property bit from 0x8 to 0x100, so the
        // presenter block is skipped when only tp or included-binding bits are set.
        if ((dirtyFlags & 0x9f9L) != 0) {

                // Mask 0x809 means initial pass, new presenter or isMainButtonVisible changed;
                // with a null presenter the flag stays false, so choseWodHolder becomes GONE and
                // wipRoot VISIBLE.
                if ((dirtyFlags & 0x809L) != 0) {
                    if (presenter != null) {
                        // read presenter.isMainButtonVisible
                        presenterIsMainButtonVisible = presenter.getIsMainButtonVisible();
                    }
                    if((dirtyFlags & 0x809L) != 0) {
                        if(presenterIsMainButtonVisible) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read presenter.isMainButtonVisible ? View.VISIBLE : View.GONE
                        presenterIsMainButtonVisibleViewVISIBLEViewGONE = ((presenterIsMainButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        // read !presenter.isMainButtonVisible
                        presenterIsMainButtonVisibleNot = !presenterIsMainButtonVisible;
                    if((dirtyFlags & 0x809L) != 0) {
                        if(presenterIsMainButtonVisibleNot) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read !presenter.isMainButtonVisible ? View.VISIBLE : View.GONE
                        presenterIsMainButtonVisibleNotViewVISIBLEViewGONE = ((presenterIsMainButtonVisibleNot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if (presenter != null) {
                        // read presenter.isPro
                        presenterIsPro = presenter.getIsPro();
                    }
                    if((dirtyFlags & 0x881L) != 0) {
                        if(presenterIsPro) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read presenter.isPro ? View.VISIBLE : View.GONE
                        presenterIsProViewGONEViewVISIBLE = ((presenterIsPro) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Each text getter is skipped when the presenter is null, leaving the local value
                // null, and the matching TextView is then given null text.
                if ((dirtyFlags & 0x841L) != 0) {
                    if (presenter != null) {
                        // read presenter.wodTaskText
                        wodTaskTextGetWodTaskText = presenter.getWodTaskText();
                    }
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (presenter != null) {
                        // read presenter.wodTask
                        wodTaskGetWodTask = presenter.getWodTask();
                    }
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (presenter != null) {
                        // read presenter.wodNotes
                        wodNotesGetWodNotes = presenter.getWodNotes();
                    }
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (presenter != null) {
                        // read presenter.wodTitle
                        wodTitleGetWodTitle = presenter.getWodTitle();
                    }
                }
        }
        // 0xe04 covers the initial bit, a new tp (0x4), tp.paused (0x200) and tp.minutes (0x400).
        if ((dirtyFlags & 0xe04L) != 0) {


                // A null tp leaves tpPaused false, so the pause icon is chosen; the drawable is
                // loaded with the button's own context.
                if ((dirtyFlags & 0xa04L) != 0) {
                    if(tp != null) {
                        // read tp.paused
                        tpPaused = tp.getIsPaused();
                    }
                    if((dirtyFlags & 0xa04L) != 0) {
                        if(tpPaused) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read tp.paused ? @drawable/start_icon : @drawable/pause_icon
                        tpPausedStartPauseTimerAndroidDrawableStartIconStartPauseTimerAndroidDrawablePauseIcon = tpPaused ? androidx.appcompat.content.res.AppCompatResources.getDrawable(startPauseTimer.getContext(), R.drawable.start_icon) : androidx.appcompat.content.res.AppCompatResources.getDrawable(startPauseTimer.getContext(), R.drawable.pause_icon);
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (tp != null) {
                        // read tp.minutes
                        minutesGetMinutes = tp.getMinutes();
                    }
                }
        }
        // Listeners attach only on the initial pass; because they read the presenters when
        // clicked, replacing a presenter later needs no reattaching.
        if ((dirtyFlags & 0x800L) != 0) {

            this.choseWod.setOnClickListener(mCallback2);
            this.fullScreenTimer.setOnClickListener(mCallback3);
            this.startPauseTimer.setOnClickListener(mCallback4);
        }
        // Both visibilities come from the same flag, so exactly one of choseWodHolder and wipRoot
        // is VISIBLE and the other GONE.
        if ((dirtyFlags & 0x809L) != 0) {

            this.choseWodHolder.setVisibility(presenterIsMainButtonVisibleViewVISIBLEViewGONE);
            this.wipRoot.setVisibility(presenterIsMainButtonVisibleNotViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, wodNotesGetWodNotes);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.startPauseTimer, tpPausedStartPauseTimerAndroidDrawableStartIconStartPauseTimerAndroidDrawablePauseIcon);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerMins, minutesGetMinutes);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // When isPro is true the notes holder is VISIBLE; otherwise, including with a null
            // presenter, it is GONE.
            this.wodNotesHolder.setVisibility(presenterIsProViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wodTask, wodTaskGetWodTask);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wodTaskInTitle, wodTitleGetWodTitle);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wodTaskText, wodTaskTextGetWodTaskText);
        }
        // The included big-timer binding runs its own pending bindings at the end of this pass.
        executeBindingsOn(newBigTimer);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Tp != null
        boolean TpJavaLangObjectNull = false;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Tp
        com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter tp = mTp;
        // Presenter
        com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter presenter = mPresenter;



        // Both presenters are read at click time; a null one turns the matching click into a
        // no-op, and an unmatched source id does nothing.
        switch(sourceId) {
            case 3: {
                // Tp != null
                TpJavaLangObjectNull = (tp) != (null);
                if (TpJavaLangObjectNull) {


                    tp.pauseTimer();
                }
                break;
            }
            case 1: {
                // Presenter != null
                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    presenter.openWodList();
                }
                break;
            }
            case 2: {
                // Presenter != null
                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    presenter.showTimerView();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): newBigTimer
        flag 2 (0x4L): tp
        flag 3 (0x8L): presenter.isMainButtonVisible
        flag 4 (0x10L): presenter.wodTitle
        flag 5 (0x20L): presenter.wodTask
        flag 6 (0x40L): presenter.wodTaskText
        flag 7 (0x80L): presenter.isPro
        flag 8 (0x100L): presenter.wodNotes
        flag 9 (0x200L): tp.paused
        flag 10 (0x400L): tp.minutes
        flag 11 (0x800L): initial binding
        flag 12 (0x1000L): tp.paused ? @drawable/start_icon : @drawable/pause_icon
        flag 13 (0x2000L): tp.paused ? @drawable/start_icon : @drawable/pause_icon
        flag 14 (0x4000L): presenter.isPro ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): presenter.isPro ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): presenter.isMainButtonVisible ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): presenter.isMainButtonVisible ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): !presenter.isMainButtonVisible ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): !presenter.isMainButtonVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
