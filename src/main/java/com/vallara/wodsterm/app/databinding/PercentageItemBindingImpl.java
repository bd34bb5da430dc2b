/*
 * Fills one row's two text views from the pair held by PercentageItemPresenter: the first element
 * goes into percent and the second into value. setPresenter and the presenter's notifications set
 * dirty bits and request a rebind. executeBindings later takes and clears those bits under the
 * lock and writes both texts. With a null presenter, both views get null text.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one row of the percentages page: the percent and the weight for it. Dirty bits are 0x1 presenter replaced and 0x2 full rebind.
 */
public class PercentageItemBindingImpl extends PercentageItemBinding {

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
    private final android.widget.LinearLayout mboundView0;

    public PercentageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views in the row: the root at index 0 and the two text views at
        // 1 and 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PercentageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; slot 0 watches the presenter.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.percent.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Starting with a full rebind means the texts are written on the first pass even if no
        // presenter has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit. That loses nothing, because 0x2 alone
                // still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the bits.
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
            setPresenter((com.vallara.wodsterm.presenters.PercentageItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.presenters.PercentageItemPresenter Presenter) {
        // Slot 0 moves to the new presenter, so changes from that presenter mark the row dirty and
        // changes from the old one no longer do.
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
                return onChangePresenter((com.vallara.wodsterm.presenters.PercentageItemPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.presenters.PercentageItemPresenter Presenter, int fieldId) {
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
            // The bits are copied and cleared under the lock, so a change that arrives while the
            // texts are written sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.presenters.PercentageItemPresenter presenter = mPresenter;
        java.lang.String percentText = null;
        java.lang.String valueText = null;

        // Example: setPresenter on a new row leaves the bits at 0x2|0x1 = 0x3. Either bit on its
        // own is enough to read the pair and set both texts.
        if ((dirtyFlags & 0x3L) != 0) {

                if (presenter != null) {
                    // read presenter.getPair().getFirst()
                    percentText = presenter.getPair().getFirst();
                    // read presenter.getPair().getSecond()
                    valueText = presenter.getPair().getSecond();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percent, percentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, valueText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
