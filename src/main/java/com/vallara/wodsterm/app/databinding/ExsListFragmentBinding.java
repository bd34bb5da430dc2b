/*
 * Gives typed access to the views of the exs_list_fragment layout: the add-exercise holder, the
 * add button, the exercise list, the reps field and the exercise-name autocomplete field. It holds
 * the ExcsListPresenter that a concrete subclass binds. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal. The bind overloads wrap an inflated view; overloads
 * without a component use DataBindingUtil's default.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter;

public abstract class ExsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addExHolder;

  @NonNull
  public final Button addExToWod;

  @NonNull
  public final RecyclerView exsList;

  @NonNull
  public final EditText reps;

  @NonNull
  public final AutoCompleteTextView wodNewExEdittext;

  /**
   * Written only through the subclass's setPresenter; null until then.
   */
  @Bindable
  protected ExcsListPresenter mPresenter;

  /**
   * Receives views already found in the inflated root; _localFieldCount sizes the base class's
   * table of observed objects.
   */
  protected ExsListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addExHolder, Button addExToWod, RecyclerView exsList, EditText reps,
      AutoCompleteTextView wodNewExEdittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addExHolder = addExHolder;
    this.addExToWod = addExToWod;
    this.exsList = exsList;
    this.reps = reps;
    this.wodNewExEdittext = wodNewExEdittext;
  }

  public abstract void setPresenter(@Nullable ExcsListPresenter presenter);

  @Nullable
  public ExcsListPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ExsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, keeping the layout id in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ExsListFragmentBinding>inflateInternal(inflater, R.layout.exs_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view's layout params are not resolved against a
    // container.
    return ViewDataBinding.<ExsListFragmentBinding>inflateInternal(inflater, R.layout.exs_list_fragment, null, false, component);
  }

  public static ExsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExsListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from exs_list_fragment.
    return (ExsListFragmentBinding)bind(component, view, R.layout.exs_list_fragment);
  }
}
