/*
 * Connects the add_wod_fragment views to an AddWodPresenter. It watches the presenter for property
 * changes and records each change as a bit in mDirtyFlags. On each rebind it pushes only the
 * affected values into the text fields, the photo and the visibility of the countdown and tabata
 * panels. Control runs from setPresenter or a presenter notification, through onFieldChange and
 * onChangePresenter setting bits and requestRebind, to executeBindings consuming and clearing
 * them. The three clickable views share one listener class that reports a source id to
 * _internalCallbackOnClick, and every method touching mDirtyFlags does so inside
 * synchronized(this).
 */
package com.vallara.wodsterm.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;

/**
 * Implements the Listener interface so each OnClickListener built in the constructor can call back
 * into _internalCallbackOnClick with its own id.
 */
public class AddWodFragmentBindingImpl extends AddWodFragmentBinding implements com.vallara.wodsterm.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to bindings slots 13 to 18 so
        // mapBindings can place them by id; bound views occupy slots 0 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.wod_name_holder, 14);
        sViewsWithIds.put(R.id.task_type_selector, 15);
        sViewsWithIds.put(R.id.views_holder, 16);
        sViewsWithIds.put(R.id.task_holder, 17);
        sViewsWithIds.put(R.id.buttons, 18);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x200, the
     * full-refresh bit. Bits 0x1 to 0x100 mark the presenter itself and its eight observed
     * properties, while bits from 0x400 up are only ever set on executeBindings' local copy.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    // listeners
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;

    public AddWodFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index 0 to 18 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AddWodFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because only the presenter is observed, at local field
        // 0; each cast takes the view mapBindings placed in that slot.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[8]
            );
        // Clears the tags mapBindings read to locate these bound views.
        this.addWodButton.setTag(null);
        this.cardView.setTag(null);
        this.countdownView.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.tabataRestSeconds.setTag(null);
        this.tabataRounds.setTag(null);
        this.tabataView.setTag(null);
        this.tabataWorkSeconds.setTag(null);
        this.timerMinutes.setTag(null);
        this.wodName.setTag(null);
        this.wodPhoto.setTag(null);
        this.wodTask.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.vallara.wodsterm.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; the listeners are created just before this because
        // executeBindings attaches them under the 0x200 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x200 alone matches every presenter-derived mask
                // in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the presenter's (18), so the caller knows this
        // binding did not take the variable.
        boolean variableSet = true;
        // variable id of "presenter"
        if (18 == variableId) {
            setPresenter((com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter Presenter) {
        // Registers the new presenter as observable at local field 0, replacing the previous
        // registration, so its property notifications reach onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so every presenter-derived value is re-read.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its presenter property changed, then requests
        // the rebind directly.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a presenter property id into one dirty bit and returns true so a rebind follows; id 0
     * means all properties and sets 0x1, which every mask includes. Unknown ids return false and
     * leave the views alone. Example: a wodType change sets 0x4, which only the 0x205 mask
     * matches, so just the two panel visibilities update.
     */
    private boolean onChangePresenter(com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter Presenter, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // wodName
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // wodType
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // time
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // rounds
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // tabataWorkSeconds
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // tabataRestSeconds
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // wodTaskText
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // imageUri
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallara.wodsterm.app.addwodstuff.utils.WodType presenterWodType = null;
        android.net.Uri presenterImageUri = null;
        boolean presenterWodTypeAMRAP = false;
        boolean presenterWodTypeTABATA = false;
        boolean presenterWodTypeEMOM = false;
        boolean presenterWodTypeAMRAPPresenterWodTypeEMOM = false;
        java.lang.String presenterTimeJavaLangStringNull = null;
        int presenterWodTypeTABATAViewVISIBLEViewGONE = 0;
        int presenterWodTypeAMRAPPresenterWodTypeEMOMViewVISIBLEViewGONE = 0;
        // Reads the presenter once into a local so every value in this pass comes from the same
        // instance.
        com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter presenter = mPresenter;
        java.lang.String presenterWodTaskText = null;
        java.lang.String presenterTabataWorkSecondsJavaLangStringNull = null;
        java.lang.String presenterWodName = null;
        java.lang.String presenterTabataRestSecondsJavaLangStringNull = null;
        java.lang.String presenterRoundsJavaLangStringNull = null;

        // 0x3ff covers the presenter bit, the eight property bits and the full-refresh bit; if
        // none is set, no presenter value is re-read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x209 is full refresh, presenter or time; with no presenter the timer field shows
            // "0".
            if ((dirtyFlags & 0x209L) != 0) {

                    // read presenter.time
                    presenterTimeJavaLangStringNull = String.valueOf((presenter != null) ? presenter.getTime() : 0L);
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    // read presenter.wodType
                    presenterWodType = (presenter != null) ? presenter.getWodType() : null;

                    // read presenter.wodType == WodType.AMRAP
                    presenterWodTypeAMRAP = (presenterWodType == com.vallara.wodsterm.app.addwodstuff.utils.WodType.AMRAP);
                    // read presenter.wodType == WodType.TABATA
                    presenterWodTypeTABATA = (presenterWodType == com.vallara.wodsterm.app.addwodstuff.utils.WodType.TABATA);
                // The 0x800 or 0x400 bit records whether the type is AMRAP, and 0x400 later
                // decides whether EMOM also needs comparing.
                if((dirtyFlags & 0x205L) != 0) {
                    if(presenterWodTypeAMRAP) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x205L) != 0) {
                    if(presenterWodTypeTABATA) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read (presenter.wodType == WodType.TABATA) ? View.VISIBLE : View.GONE
                    presenterWodTypeTABATAViewVISIBLEViewGONE = ((presenterWodTypeTABATA) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    // read presenter.wodTaskText
                    presenterWodTaskText = (presenter != null) ? presenter.getWodTaskText() : null;
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    // read presenter.wodName
                    presenterWodName = (presenter != null) ? presenter.getWodName() : null;
            }
            // Rounds, rest seconds and work seconds each fall back to 0 without a presenter, so
            // the tabata fields then show "0".
            if ((dirtyFlags & 0x211L) != 0) {

                    // read presenter.rounds
                    presenterRoundsJavaLangStringNull = String.valueOf((presenter != null) ? presenter.getRounds() : 0);
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    // read presenter.tabataRestSeconds
                    presenterTabataRestSecondsJavaLangStringNull = String.valueOf((presenter != null) ? presenter.getTabataRestSeconds() : 0);
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    // read presenter.tabataWorkSeconds
                    presenterTabataWorkSecondsJavaLangStringNull = String.valueOf((presenter != null) ? presenter.getTabataWorkSeconds() : 0);
            }
            // 0x301 is full refresh, presenter or imageUri; without a presenter the Uri stays
            // null.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read presenter.imageUri
                    presenterImageUri = (presenter != null) ? presenter.getImageUri() : null;
            }
        }
        // Reached only when the type is not AMRAP; otherwise the OR below is already true and
        // presenterWodTypeEMOM stays false without being compared.
        if ((dirtyFlags & 0x400L) != 0) {

                // read presenter.wodType == WodType.EMOM
                presenterWodTypeEMOM = (presenterWodType == com.vallara.wodsterm.app.addwodstuff.utils.WodType.EMOM);
        }
        // Example: for EMOM, AMRAP is false, so 0x400 is set, EMOM is true, countdownView becomes
        // VISIBLE and tabataView GONE; a null presenter leaves both false, so both panels are
        // GONE.
        if ((dirtyFlags & 0x205L) != 0) {

                // AMRAP and EMOM both use the countdown view
                presenterWodTypeAMRAPPresenterWodTypeEMOM = ((presenterWodTypeAMRAP) ? (true) : (presenterWodTypeEMOM));
            if((dirtyFlags & 0x205L) != 0) {
                if(presenterWodTypeAMRAPPresenterWodTypeEMOM) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                presenterWodTypeAMRAPPresenterWodTypeEMOMViewVISIBLEViewGONE = ((presenterWodTypeAMRAPPresenterWodTypeEMOM) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {

            this.addWodButton.setOnClickListener(mCallback14);
            this.mboundView10.setOnClickListener(mCallback15);
            this.mboundView11.setOnClickListener(mCallback16);
        }
        // GONE removes the hidden panel from layout, so only the active timer's settings take up
        // space.
        if ((dirtyFlags & 0x205L) != 0) {

            this.countdownView.setVisibility(presenterWodTypeAMRAPPresenterWodTypeEMOMViewVISIBLEViewGONE);
            this.tabataView.setVisibility(presenterWodTypeTABATAViewVISIBLEViewGONE);
        }
        // Each text field below is rewritten only when its own property bit, the presenter bit or
        // the full-refresh bit is set.
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabataRestSeconds, presenterTabataRestSecondsJavaLangStringNull);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabataRounds, presenterRoundsJavaLangStringNull);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabataWorkSeconds, presenterTabataWorkSecondsJavaLangStringNull);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerMinutes, presenterTimeJavaLangStringNull);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wodName, presenterWodName);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The photo follows imageUri; a missing presenter passes a null Uri.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.wodPhoto, presenterImageUri);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wodTask, presenterWodTaskText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Called by each OnClickListener with the id it was built with: 1 is the add button and
        // calls saveWod, 2 is mboundView10 and calls takePhoto, and 3 is mboundView11 and calls
        // selectImage. Reading the presenter into a local keeps the null check and the call on the
        // same instance, and a click with no presenter does nothing.
        com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.takePhoto();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.selectImage();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.saveWod();
                }
                break;
            }
        }
    }
}
