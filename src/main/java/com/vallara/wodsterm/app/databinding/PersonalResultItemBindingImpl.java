/*
 * Fills an exercise row's name, value and text from a PersonalResultsItemPresenter and routes
 * clicks on the card to that presenter. Presenter changes set dirty bits and request a rebind.
 * executeBindings consumes the bits, writes the three texts, and on a full rebind attaches the one
 * click listener. A click reaches _internalCallbackOnClick through that listener and acts on
 * whichever presenter is set at click time.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one exercise's best record; a click on the row goes to presenter.onClick(). Dirty bits are 0x1 presenter replaced and 0x2 full rebind.
 */
public class PersonalResultItemBindingImpl extends PersonalResultItemBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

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
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public PersonalResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the card at index 0 and the three text views at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PersonalResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.exName.setTag(null);
        this.resultValue.setTag(null);
        this.resultText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask for the texts, and it also makes executeBindings
                // attach the click listener.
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
        // variable id of "presenter"
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.presenters.PersonalResultsItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.presenters.PersonalResultsItemPresenter Presenter) {
        // Registration in slot 0 moves to the new presenter, so changes reported by the old
        // presenter no longer mark this row dirty.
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
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.vallara.wodsterm.presenters.PersonalResultsItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.presenters.PersonalResultsItemPresenter Presenter, int fieldId) {
        // all properties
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
            // The bits are taken and zeroed under the lock, so a change that arrives mid-write
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.presenters.PersonalResultsItemPresenter presenter = mPresenter;
        java.lang.String exNameText = null;
        java.lang.String resultValueText = null;
        java.lang.String resultTextText = null;

        // Example: a new presenter on a row that is already bound sets only 0x1. The three texts
        // are rewritten, but the click listener, which is set only under 0x2, is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter.getExName()
                    exNameText = presenter.getExName();
                    // read presenter.getResultValue()
                    resultValueText = presenter.getResultValue();
                    // read presenter.getResultText()
                    resultTextText = presenter.getResultText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exName, exNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultValue, resultValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, resultTextText);
        }
        // Setting the listener on a full rebind is enough, because the listener reads mPresenter
        // when it is clicked rather than holding a presenter of its own.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click with no presenter is ignored.
        com.vallara.wodsterm.presenters.PersonalResultsItemPresenter presenter = mPresenter;
        // The presenter is copied to a local first, so the object that was checked is the one
        // whose onClick is called.
        if (presenter != null) {
            presenter.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
