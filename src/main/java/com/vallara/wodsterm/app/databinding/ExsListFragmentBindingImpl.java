/*
 * Binds the exercise list screen: it collects the inflated views into an array, puts a click
 * listener on the addExToWod button and sends each click to the presenter's addEx. The presenter
 * is also observed in slot 0. When the whole object signals a change, bit 0x1 is raised and a
 * rebind is requested. mDirtyFlags, guarded by synchronized(this), holds 0x1 for presenter changes
 * and 0x2 for a full invalidation; executeBindings acts on 0x2 alone. Reading, typing and listing
 * exercises go through the public view fields, not through this binding.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;

public class ExsListFragmentBindingImpl extends ExsListFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id: add_ex_holder slot 2, reps 3, wod_new_ex_edittext 4, exs_list 5; slot
        // 0 is the root and slot 1 the button, both found by tag.
        sViewsWithIds.put(R.id.add_ex_holder, 2);
        sViewsWithIds.put(R.id.reps, 3);
        sViewsWithIds.put(R.id.wod_new_ex_edittext, 4);
        sViewsWithIds.put(R.id.exs_list, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ExsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ExsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.AutoCompleteTextView) bindings[4]
            );
        // The button's and root's layout tags only serve to locate them while mapping, so they are
        // cleared afterwards.
        this.addExToWod.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2, so the first executeBindings attaches the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the presenter variable
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter Presenter) {
        // Moves slot 0's listener from any previous presenter to this one; passing null only drops
        // it.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view is bound to presenter data, so this bit leads to a binding pass that changes
            // nothing on screen.
            mDirtyFlags |= 0x1L;
        }
        // Id 18 tells observers of this binding that its presenter property changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the presenter registered in setPresenter, the only observed object.
                return onChangePresenter((com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter Presenter, int fieldId) {
        // 0 means the whole presenter changed
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets flags raised while binding queue another
            // pass.
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once per full invalidation; a presenter swap does not reattach it.
            this.addExToWod.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter presenter = mPresenter;



        // If no presenter is set, the click is dropped without error.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.addEx();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
