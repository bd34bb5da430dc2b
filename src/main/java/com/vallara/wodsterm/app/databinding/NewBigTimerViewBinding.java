/*
 * Declares the typed view holder for the big timer layout: each field is a view from that layout,
 * handed in already located, and mPresenter is its one bindable variable. A subclass supplies
 * setPresenter and the binding work. The static inflate and bind methods all resolve to
 * new_big_timer_view, either inflating it fresh or wrapping a view already inflated from it, so
 * callers get an instance without naming the subclass.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public abstract class NewBigTimerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton bigTimerStart;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button doneHolder;

  @NonNull
  public final ToggleButton enabletimerMusic;

  @NonNull
  public final TextView hours;

  @NonNull
  public final Button resetHolder;

  @NonNull
  public final TextView rounds;

  @NonNull
  public final RelativeLayout roundsLayout;

  @NonNull
  public final LinearLayout startDelayHolder;

  @NonNull
  public final DiscreteSeekBar startDelaySeekbar;

  @NonNull
  public final TextView tabataNote;

  @NonNull
  public final TextView tabataState;

  @NonNull
  public final LinearLayout timeKeeper;

  @NonNull
  public final TextView timerMins;

  @NonNull
  public final Spinner trackForTimer;

  /**
   * Kept here so getPresenter works on the abstract type; only the subclass's setPresenter assigns
   * it, so readers must expect null until that runs.
   */
  @Bindable
  protected TimerFragmentPresenter mPresenter;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking; the view arguments come in a fixed order that the subclass fills from its mapped
   * bindings array, so reordering these parameters breaks that mapping.
   */
  protected NewBigTimerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton bigTimerStart, ImageButton closeButton, Button doneHolder,
      ToggleButton enabletimerMusic, TextView hours, Button resetHolder, TextView rounds,
      RelativeLayout roundsLayout, LinearLayout startDelayHolder, DiscreteSeekBar startDelaySeekbar,
      TextView tabataNote, TextView tabataState, LinearLayout timeKeeper, TextView timerMins,
      Spinner trackForTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigTimerStart = bigTimerStart;
    this.closeButton = closeButton;
    this.doneHolder = doneHolder;
    this.enabletimerMusic = enabletimerMusic;
    this.hours = hours;
    this.resetHolder = resetHolder;
    this.rounds = rounds;
    this.roundsLayout = roundsLayout;
    this.startDelayHolder = startDelayHolder;
    this.startDelaySeekbar = startDelaySeekbar;
    this.tabataNote = tabataNote;
    this.tabataState = tabataState;
    this.timeKeeper = timeKeeper;
    this.timerMins = timerMins;
    this.trackForTimer = trackForTimer;
  }

  public abstract void setPresenter(@Nullable TimerFragmentPresenter presenter);

  @Nullable
  public TimerFragmentPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static NewBigTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // params and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBigTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewBigTimerViewBinding>inflateInternal(inflater, R.layout.new_big_timer_view, root, attachToRoot, component);
  }

  @NonNull
  public static NewBigTimerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere; the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBigTimerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewBigTimerViewBinding>inflateInternal(inflater, R.layout.new_big_timer_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from new_big_timer_view instead of inflating a new one, so the
   * view must come from that layout.
   */
  public static NewBigTimerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewBigTimerViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewBigTimerViewBinding)bind(component, view, R.layout.new_big_timer_view);
  }
}
