/*
 * Binds a screen of a floating add button over a RecyclerView to a PersonalResultsPresenter, and
 * sends the button's clicks to the presenter. The constructor takes the three views from the
 * inflated tree and calls invalidateAll, so the first executeBindings sees the full-rebind bit and
 * installs the click listener. setPresenter and whole-object notifications from the presenter set
 * 0x1 and request a rebind, but executeBindings acts only on 0x2. The click callback reads
 * mPresenter when the click happens, so a replaced presenter gets clicks without any rebind.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The records list and its add button, which goes to presenter.onResultAdd(). Dirty bits are 0x1 presenter replaced and 0x2 full rebind.
 */
public class PersonalResultsFragmentBindingImpl extends PersonalResultsFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PersonalResultsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into 3 slots: 0 the coordinator root, 1 the add
        // button and 2 the list, the order the private constructor casts them in. There are no
        // included layouts and no id table, so both lookups are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PersonalResultsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; slot 0 holds the presenter
        // registered in setPresenter and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addResult.setTag(null);
        this.personalResultsList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with just 0x2, so the first pass installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which loses nothing because a
                // pass with 0x2 does all the work this binding has.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value a binding starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the presenter's returns false, which tells the caller that this layout
        // has no such variable.
        boolean variableSet = true;
        // variable id of "presenter"
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.presenters.PersonalResultsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.presenters.PersonalResultsPresenter Presenter) {
        // Watches the new presenter in slot 0, so its notifications come back through
        // onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.vallara.wodsterm.presenters.PersonalResultsPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.presenters.PersonalResultsPresenter Presenter, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Only fieldId 0, a change of the whole object, marks the binding dirty; a
            // single-property change returns false, since this layout shows nothing from the
            // presenter.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // the pass sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.presenters.PersonalResultsPresenter presenter = mPresenter;
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener does not depend on which presenter is bound, so it is set only on a
            // full rebind; a pass with only 0x1 changes no view.
            this.addResult.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with no presenter is ignored.
        com.vallara.wodsterm.presenters.PersonalResultsPresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onResultAdd();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
