/*
 * Binds the create playlist screen: it collects the inflated views into an array, puts one click
 * listener on the createPlaylist button and sends each click to the presenter. Its state is
 * mDirtyFlags, a bitmask guarded by synchronized(this). Bit 0x1 marks a new presenter and bit 0x2
 * marks a full invalidation. setPresenter and invalidateAll set bits and request a rebind;
 * executeBindings later takes the bits, clears them and acts on them. The listener reads
 * mPresenter when the click happens, so a presenter set after binding still gets clicks.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;

public class CreatePlaylistFragmentBindingImpl extends CreatePlaylistFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag: main_content goes to array slot 2 and tracks to
        // slot 3. Slot 0 is the root and slot 1 the button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.tracks, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;

    public CreatePlaylistFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreatePlaylistFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The button's and root's tags in the layout only serve to locate them while mapping, so
        // they are cleared once the views are held.
        this.createPlaylist.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        // Sets the invalidation bit so the first executeBindings installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving 0x2 as the only bit set, which is the one bit
                // executeBindings acts on.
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
            setPresenter((com.vallara.wodsterm.app.audiostuff.presenters.CreatePlaylistPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.audiostuff.presenters.CreatePlaylistPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view shows presenter data, so this bit changes nothing on screen; clicks already
            // read mPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        // Id 18 lets observers of this binding's presenter property react to the swap.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so every field change returns false and
        // starts no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags raised while binding runs queue
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.app.audiostuff.presenters.CreatePlaylistPresenter presenter = mPresenter;

        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once per full invalidation; a presenter change alone does not reattach it.
            this.createPlaylist.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.vallara.wodsterm.app.audiostuff.presenters.CreatePlaylistPresenter presenter = mPresenter;



        // With no presenter set, the click is dropped without error.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.createPlaylist();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
