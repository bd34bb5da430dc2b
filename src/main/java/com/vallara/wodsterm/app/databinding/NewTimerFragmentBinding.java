/*
 * Declares the typed view holder for the timer fragment layout: the add-timer button, the timer
 * list, the coordinator root and a frame, plus newBigTimer, the binding of the big timer layout
 * embedded in this one. Like the big timer binding it carries one bindable presenter, whose setter
 * a subclass implements. Its static inflate and bind methods all resolve to new_timer_fragment.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter;

public abstract class NewTimerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addTimer;

  @NonNull
  public final FrameLayout bigTimerView;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * A nested binding rather than a view, so the big timer's widgets are reached through it, as in
   * newBigTimer.bigTimerStart; it holds its own presenter variable, separate from mPresenter here.
   */
  @NonNull
  public final NewBigTimerViewBinding newBigTimer;

  @NonNull
  public final RecyclerView timersList;

  /**
   * Null until the subclass's setPresenter assigns it; getPresenter returns it as is.
   */
  @Bindable
  protected TimerFragmentPresenter mPresenter;

  protected NewTimerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addTimer, FrameLayout bigTimerView, CoordinatorLayout mainContent,
      NewBigTimerViewBinding newBigTimer, RecyclerView timersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimer = addTimer;
    this.bigTimerView = bigTimerView;
    this.mainContent = mainContent;
    this.newBigTimer = newBigTimer;
    this.timersList = timersList;
  }

  public abstract void setPresenter(@Nullable TimerFragmentPresenter presenter);

  @Nullable
  public TimerFragmentPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static NewTimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates new_timer_fragment; with attachToRoot true the view is added to root, with false
    // root only supplies layout params.
    return ViewDataBinding.<NewTimerFragmentBinding>inflateInternal(inflater, R.layout.new_timer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewTimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewTimerFragmentBinding>inflateInternal(inflater, R.layout.new_timer_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from new_timer_fragment instead of inflating it again.
   */
  public static NewTimerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTimerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewTimerFragmentBinding)bind(component, view, R.layout.new_timer_fragment);
  }
}
