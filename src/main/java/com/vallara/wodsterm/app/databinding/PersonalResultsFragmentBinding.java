/*
 * Abstract handle for the personal results screen layout. It holds the add button, the results
 * list and the presenter field, and offers static inflate and bind factories that all resolve
 * personal_results_fragment. The factories without a component argument use the default binding
 * component. The subclass implements setPresenter and writes views from it.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.presenters.PersonalResultsPresenter;

/**
 * Typed view handles for the personal_results_fragment layout plus the PersonalResultsPresenter variable.
 */
public abstract class PersonalResultsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addResult;

  @NonNull
  public final RecyclerView personalResultsList;

  /**
   * Written by the subclass's setPresenter and null until a presenter is set.
   */
  @Bindable
  protected PersonalResultsPresenter mPresenter;

  /**
   * addResult and personalResultsList are fixed here. This class sets no layout manager or adapter
   * on the list.
   */
  protected PersonalResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addResult,
      RecyclerView personalResultsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addResult = addResult;
    this.personalResultsList = personalResultsList;
  }

  public abstract void setPresenter(@Nullable PersonalResultsPresenter presenter);

  @Nullable
  public PersonalResultsPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PersonalResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated screen is added to root here or left for the
    // caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.personal_results_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PersonalResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalResultsFragmentBinding>inflateInternal(inflater, R.layout.personal_results_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.personal_results_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PersonalResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root's layout params from the layout are not resolved against any
    // container.
    return ViewDataBinding.<PersonalResultsFragmentBinding>inflateInternal(inflater, R.layout.personal_results_fragment, null, false, component);
  }

  public static PersonalResultsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PersonalResultsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a personal_results_fragment layout.
    return (PersonalResultsFragmentBinding)bind(component, view, R.layout.personal_results_fragment);
  }
}
