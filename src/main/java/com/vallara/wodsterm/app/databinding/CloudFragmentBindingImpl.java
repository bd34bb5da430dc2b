/*
 * Keeps the cloud_fragment views in step with a CloudPresenter's login state. setPresenter and the
 * presenter's change notifications set bits in mDirtyFlags: 0x1 for the presenter, 0x2 for
 * isLoggedIn, 0x4 for userAccount and 0x8 for a full refresh. executeBindings later clears those
 * bits and rewrites the title, the icon, the account text and the visibility of one text view. A
 * click on cloudState goes through a single OnClickListener to _internalCallbackOnClick, which
 * calls onLogIn.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;

public class CloudFragmentBindingImpl extends CloudFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id alone, so mapBindings fills all five slots from view tags.
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, and invalidateAll in the constructor narrows it to 0x8; bits from
     * 0x10 up are only set on executeBindings' local copy.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback5;

    public CloudFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CloudFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because only the presenter is observed, at local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cloudState.setTag(null);
        this.loginText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.stateTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit alone, which every mask in
                // executeBindings includes.
                mDirtyFlags = 0x8L;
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
        // Accepts only the presenter's variable id 18; any other id returns false.
        boolean variableSet = true;
        // variable id of "presenter"
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.presenters.CloudPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.presenters.CloudPresenter Presenter) {
        // Moves observation to the new presenter so its notifications reach onFieldChange at local
        // field 0.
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
                return onChangePresenter((com.vallara.wodsterm.presenters.CloudPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a presenter property id to a dirty bit and returns true so a rebind follows; id 0 means
     * all properties and sets 0x1, which every mask includes, and any other id returns false.
     */
    private boolean onChangePresenter(com.vallara.wodsterm.presenters.CloudPresenter Presenter, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isLoggedIn
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // userAccount
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so changes made during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterUserAccountJavaLangObjectNull = null;
        java.lang.String stateTitleAndroidStringLoggedStateTitleStateTitleAndroidStringLoggedoutStateHeader = null;
        java.lang.String presenterIsLoggedInPresenterUserAccountLoginTextAndroidStringLoggedoutStateSub = null;
        int presenterIsLoggedInViewVISIBLEViewINVISIBLE = 0;
        android.graphics.drawable.Drawable cloudStateAndroidDrawableCloudIconCloudStateAndroidDrawableC = null;
        com.vallara.wodsterm.presenters.CloudPresenter presenter = mPresenter;
        boolean presenterIsLoggedIn = false;

        // isLoggedIn is read whenever any bit in 0xf is set, because both the title group and the
        // login text depend on it; without a presenter it is false.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read presenter.isLoggedIn
                    presenterIsLoggedIn = (presenter != null) ? presenter.getIsLoggedIn() : false;

            // 0xb is full refresh, presenter or isLoggedIn, so a userAccount change alone (0x4)
            // leaves the title, icon and visibility untouched.
            if ((dirtyFlags & 0xbL) != 0) {

                if((dirtyFlags & 0xbL) != 0) {
                    if(presenterIsLoggedIn) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
            }
                // 0x200 is set only when logged in, so userAccount is fetched only then.
                if((dirtyFlags & 0xfL) != 0) {
                    if(presenterIsLoggedIn) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            if ((dirtyFlags & 0xbL) != 0) {
                // read presenter.isLoggedIn ? @string/logged_state_title : @string/loggedout_state_header
                stateTitleAndroidStringLoggedStateTitleStateTitleAndroidStringLoggedoutStateHeader = ((presenterIsLoggedIn) ? (stateTitle.getResources().getString(R.string.logged_state_title)) : (stateTitle.getResources().getString(R.string.loggedout_state_header)));
                // INVISIBLE rather than GONE keeps mboundView4's space when logged out, so the
                // surrounding layout does not shift.
                presenterIsLoggedInViewVISIBLEViewINVISIBLE = (presenterIsLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
                // read presenter.isLoggedIn ? @drawable/cloud_inactive : @drawable/cloud_icon
                cloudStateAndroidDrawableCloudIconCloudStateAndroidDrawableC = ((presenterIsLoggedIn) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(cloudState.getContext(), R.drawable.cloud_inactive)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(cloudState.getContext(), R.drawable.cloud_icon)));
            }
        }
        // Example: a userAccount change while logged in sets 0x4, which leads to 0x200, so the
        // account is read and loginText shows it while the title and icon stay as they are.
        if ((dirtyFlags & 0x200L) != 0) {

                    // read presenter.userAccount
                    presenterUserAccountJavaLangObjectNull = (presenter) != null ? presenter.getUserAccount() : null;
        }
        // When logged out, loginText shows the loggedout_state_sub string whatever userAccount
        // holds.
        if ((dirtyFlags & 0xfL) != 0) {

                // read presenter.isLoggedIn ? presenter.userAccount : @string/loggedout_state_sub
                presenterIsLoggedInPresenterUserAccountLoginTextAndroidStringLoggedoutStateSub = (presenterIsLoggedIn) ? (presenterUserAccountJavaLangObjectNull) : (loginText.getResources().getString(R.string.loggedout_state_sub));
        }

        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cloudState, cloudStateAndroidDrawableCloudIconCloudStateAndroidDrawableC);
            this.mboundView4.setVisibility(presenterIsLoggedInViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateTitle, stateTitleAndroidStringLoggedStateTitleStateTitleAndroidStringLoggedoutStateHeader);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            this.cloudState.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginText, presenterIsLoggedInPresenterUserAccountLoginTextAndroidStringLoggedoutStateSub);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only one listener exists, built with id 1, so sourceId is not checked. The presenter is
        // read once so the null check and the onLogIn call use the same instance, and a click with
        // no presenter does nothing.
        com.vallara.wodsterm.presenters.CloudPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onLogIn();
        }
    }
}
