/*
 * Declares the typed handle for the add_wod_fragment layout. It holds one final field per named
 * view and a presenter slot that subclasses fill through setPresenter. The static inflate and bind
 * methods are the entry points. Each overload without a component argument looks up
 * DataBindingUtil.getDefaultComponent() and passes it to the overload that takes one. That
 * overload hands R.layout.add_wod_fragment to ViewDataBinding, which builds the subclass instance.
 * The constructor only stores views the caller has already located, so the view fields stay fixed
 * for the binding's lifetime while the presenter may change.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter;

public abstract class AddWodFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton addWodButton;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout countdownView;

  @NonNull
  public final TextView header;

  @NonNull
  public final EditText tabataRestSeconds;

  @NonNull
  public final EditText tabataRounds;

  @NonNull
  public final LinearLayout tabataView;

  @NonNull
  public final EditText tabataWorkSeconds;

  @NonNull
  public final TextInputLayout taskHolder;

  @NonNull
  public final Spinner taskTypeSelector;

  @NonNull
  public final EditText timerMinutes;

  @NonNull
  public final FrameLayout viewsHolder;

  @NonNull
  public final EditText wodName;

  @NonNull
  public final TextInputLayout wodNameHolder;

  @NonNull
  public final ImageView wodPhoto;

  @NonNull
  public final EditText wodTask;

  /**
   * Holds the presenter last passed to setPresenter, and is null until one is set; it is protected
   * so the subclass can read it when binding expressions run and when click callbacks fire.
   */
  @Bindable
  protected AddWodPresenter mPresenter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
   * each view argument is stored as given, so the caller must pass the instance for the matching
   * view of the layout.
   */
  protected AddWodFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addWodButton, LinearLayout buttons, CardView cardView,
      LinearLayout countdownView, TextView header, EditText tabataRestSeconds,
      EditText tabataRounds, LinearLayout tabataView, EditText tabataWorkSeconds,
      TextInputLayout taskHolder, Spinner taskTypeSelector, EditText timerMinutes,
      FrameLayout viewsHolder, EditText wodName, TextInputLayout wodNameHolder, ImageView wodPhoto,
      EditText wodTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWodButton = addWodButton;
    this.buttons = buttons;
    this.cardView = cardView;
    this.countdownView = countdownView;
    this.header = header;
    this.tabataRestSeconds = tabataRestSeconds;
    this.tabataRounds = tabataRounds;
    this.tabataView = tabataView;
    this.tabataWorkSeconds = tabataWorkSeconds;
    this.taskHolder = taskHolder;
    this.taskTypeSelector = taskTypeSelector;
    this.timerMinutes = timerMinutes;
    this.viewsHolder = viewsHolder;
    this.wodName = wodName;
    this.wodNameHolder = wodNameHolder;
    this.wodPhoto = wodPhoto;
    this.wodTask = wodTask;
  }

  /**
   * Implementations store the presenter and schedule a rebind so the views pick up its values.
   */
  public abstract void setPresenter(@Nullable AddWodPresenter presenter);

  @Nullable
  public AddWodPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates with the default component; when attachToRoot is true the new view is added to root,
   * as with LayoutInflater.
   */
  @NonNull
  public static AddWodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_wod_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AddWodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.add_wod_fragment and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<AddWodFragmentBinding>inflateInternal(inflater, R.layout.add_wod_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached and the caller must attach
   * it.
   */
  @NonNull
  public static AddWodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_wod_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AddWodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddWodFragmentBinding>inflateInternal(inflater, R.layout.add_wod_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from add_wod_fragment, using the default component.
   */
  public static AddWodFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AddWodFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddWodFragmentBinding)bind(component, view, R.layout.add_wod_fragment);
  }
}
