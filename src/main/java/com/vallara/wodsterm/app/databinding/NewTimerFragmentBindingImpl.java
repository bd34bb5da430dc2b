/*
 * Binds the new timer fragment layout to a TimerFragmentPresenter. The constructor maps the
 * layout's views into a slot array and passes them to NewTimerFragmentBinding, links the included
 * big-timer binding, and requests a first pass. Setting the presenter, or a change reported for it
 * or for the included binding, sets a bit in mDirtyFlags under this object's lock and asks for a
 * rebind. executeBindings then takes and clears those bits. Beyond cascading into the included
 * binding, its only work is attaching one click listener on the initial pass, which calls the
 * presenter's addTimer.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallara.wodsterm.app.R;

public class NewTimerFragmentBindingImpl extends NewTimerFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: slot 0 is the root RelativeLayout, the FrameLayout in slot 2 includes
        // new_big_timer_view with that binding stored in slot 3, and slots 4 and 5 hold the views
        // found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2,
			new String[]{"new_big_timer_view"},
			new int[]{3},
			new int[]{R.layout.new_big_timer_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(R.id.timers_list, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public NewTimerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewTimerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the presenter and 1 for the included
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.addTimer.setTag(null);
        this.bigTimerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.newBigTimer);
        setRootTag(root);
        // listeners
        mCallback20 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the next pass behaves as the initial one and
                // attaches the click listener again.
                mDirtyFlags = 0x4L;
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
        // Pending work in the included binding counts too, so this returns false only when both
        // bindings are clean.
        if (newBigTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: presenter
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter Presenter) {
        // Moves the observer onto the new presenter as local field 0, so changes it reports later
        // arrive through onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newBigTimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter) object, fieldId);
            case 1 :
                return onChangeNewBigTimer((com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter Presenter, int fieldId) {
        // Only field id 0 marks the binding dirty; other property ids return false because
        // executeBindings reads no presenter property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change made while binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {

            this.addTimer.setOnClickListener(mCallback20);
        }
        // The included big-timer binding runs its own pending bindings as part of this pass.
        executeBindingsOn(newBigTimer);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter presenter = mPresenter;



        // The presenter is read at click time, so a click before setPresenter, or after a null
        // presenter is set, does nothing; sourceId is not checked because only one callback
        // exists.
        PresenterJavaLangObjectNull = (presenter) != (null);
        if (PresenterJavaLangObjectNull) {


            presenter.addTimer();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): newBigTimer
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
