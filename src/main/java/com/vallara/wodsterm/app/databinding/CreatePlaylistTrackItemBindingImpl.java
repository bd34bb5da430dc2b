/*
 * Binds one track row: track name and artist come from the presenter, and the CheckBox mirrors the
 * presenter's checked state and reports changes back to it. The presenter is observed in slot 0,
 * so its property events come through onFieldChange and set one dirty bit per property. Bits are
 * 0x1 for a new presenter, 0x2 name, 0x4 artist, 0x8 isChecked and 0x10 full invalidation, which
 * also installs the checkbox listener. executeBindings takes a snapshot of the bits, calls only
 * the getters whose bits are set and writes only the matching views.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreatePlaylistTrackItemBindingImpl extends CreatePlaylistTrackItemBinding implements com.vallara.wodsterm.app.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all four come from layout tags into slots 0 to 3: card 0, track
        // name 1, artist 2, checkbox 3.
        sViewsWithIds = null;
    }
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;

    public CreatePlaylistTrackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreatePlaylistTrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the presenter, observed in slot 0 once setPresenter registers it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.artistName.setTag(null);
        this.cardView.setTag(null);
        this.checkTrack.setTag(null);
        this.trackName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.vallara.wodsterm.app.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet the value masks 0x13, 0x15 and 0x19 each contain 0x10, so
                // a full invalidation still refreshes name, artist and checked state.
                mDirtyFlags = 0x10L;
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
            setPresenter((com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter Presenter) {
        // Moves slot 0's listener from the previous presenter to this one, so events from a
        // presenter the row no longer shows stop reaching it; null just clears the slot.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 is part of all three value masks, so a new presenter rereads name, artist and
            // isChecked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every event arriving here comes from the
                // current presenter.
                return onChangePresenter((com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter Presenter, int fieldId) {
        // 0 means the whole presenter changed; other ids are its bindable properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Events for any other property id return false and start no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterArtist = null;
        java.lang.String presenterName = null;
        boolean presenterIsChecked = false;
        com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter presenter = mPresenter;

        // 0x1f is the union of all five bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: if only isChecked changed, dirtyFlags is 0x8; 0x8 & 0x13 and 0x8 & 0x15 are
            // both 0, so only getIsChecked runs below.
            if ((dirtyFlags & 0x13L) != 0) {
                // With a null presenter the locals keep null and false, so both texts are cleared
                // and the box is unchecked.
                if (presenter != null) {
                    // read presenter.name
                    presenterName = presenter.getName();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (presenter != null) {
                    // read presenter.artist
                    presenterArtist = presenter.getArtist();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (presenter != null) {
                    // read presenter.isChecked
                    presenterIsChecked = presenter.getIsChecked();
                }
            }
        }
        // Each view uses the same mask as its read above, so it is written only when its value was
        // just read.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, presenterArtist);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // On the first pass this runs before the listener is installed, so the starting state
            // does not reach onCheckChanged; on later passes a changed value does go through the
            // listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkTrack, presenterIsChecked);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The null InverseBindingListener means no two-way binding; user changes return only
            // through mCallback12.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkTrack, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback12, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, presenterName);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // callbackArg_1 is the box's new checked state.
            presenter.onCheckChanged(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
