/*
 * Declares the view references and the two bindable variables, a NewWIPPresenter and a
 * TimerFragmentPresenter, for the new_wip_fragment layout, and leaves how they are applied to a
 * concrete subclass. The static inflate and bind overloads each create or attach a binding for
 * that layout. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter;
import com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter;

public abstract class NewWipFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bigTimerView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final ImageButton choseWod;
    @NonNull
    public final LinearLayout choseWodHolder;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton doneWodButton;
    @NonNull
    public final ImageButton fullScreenTimer;
    /**
     * Written only through the abstract setPresenter, and read back by getPresenter; it is null
     * until a presenter is set.
     */
    @Bindable
    protected NewWIPPresenter mPresenter;
    /**
     * Written only through the abstract setTp; getTp returns it, or null before one is set.
     */
    @Bindable
    protected TimerFragmentPresenter mTp;
    /**
     * Binding of the included big-timer layout, kept as a binding object rather than a view so its
     * own views and variables stay reachable.
     */
    @NonNull
    public final com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding newBigTimer;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageButton showWodPhoto;
    @NonNull
    public final ImageButton startPauseTimer;
    @NonNull
    public final TextView timerMins;
    @NonNull
    public final LinearLayout wipRoot;
    @NonNull
    public final LinearLayout wodNotesHolder;
    @NonNull
    public final TextView wodTask;
    @NonNull
    public final TextView wodTaskInTitle;
    @NonNull
    public final TextView wodTaskText;
  /**
   * _localFieldCount tells the base class how many observed fields the subclass registers; the
   * view arguments must come in this exact order, since they are matched by position, not by name.
   */
  protected NewWipFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bigTimerView,
      androidx.cardview.widget.CardView cardView, ImageButton choseWod, LinearLayout choseWodHolder,
      com.google.android.material.floatingactionbutton.FloatingActionButton doneWodButton,
      ImageButton fullScreenTimer, com.vallara.wodsterm.app.databinding.NewBigTimerViewBinding newBigTimer,
      TextView noteText, ImageButton showWodPhoto, ImageButton startPauseTimer, TextView timerMins,
      LinearLayout wipRoot, LinearLayout wodNotesHolder, TextView wodTask, TextView wodTaskInTitle,
      TextView wodTaskText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigTimerView = bigTimerView;
    this.cardView = cardView;
    this.choseWod = choseWod;
    this.choseWodHolder = choseWodHolder;
    this.doneWodButton = doneWodButton;
    this.fullScreenTimer = fullScreenTimer;
    this.newBigTimer = newBigTimer;
    this.noteText = noteText;
    this.showWodPhoto = showWodPhoto;
    this.startPauseTimer = startPauseTimer;
    this.timerMins = timerMins;
    this.wipRoot = wipRoot;
    this.wodNotesHolder = wodNotesHolder;
    this.wodTask = wodTask;
    this.wodTaskInTitle = wodTaskInTitle;
    this.wodTaskText = wodTaskText;
  }

  @Nullable
  public NewWIPPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * The shown implementation registers the presenter for change notifications, marks it dirty and
   * requests a rebind.
   */
  public abstract void setPresenter(@Nullable NewWIPPresenter presenter);

  @Nullable
  public TimerFragmentPresenter getTp() {
    return mTp;
  }

  /**
   * The shown implementation observes tp as its own local field, so changes to its pause state or
   * minutes refresh only the views that depend on them.
   */
  public abstract void setTp(@Nullable TimerFragmentPresenter tp);

  @NonNull
  public static NewWipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewWipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and when attachToRoot is true the inflated
    // root is also added to it.
    return ViewDataBinding.<NewWipFragmentBinding>inflateInternal(inflater, R.layout.new_wip_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewWipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewWipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout is inflated detached and the caller must
    // add the root view itself.
    return ViewDataBinding.<NewWipFragmentBinding>inflateInternal(inflater, R.layout.new_wip_fragment, null, false, component);
  }

  public static NewWipFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewWipFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from new_wip_fragment; the result is cast to this type, so
    // the view must come from that layout.
    return (NewWipFragmentBinding)bind(component, view, R.layout.new_wip_fragment);
  }
}
