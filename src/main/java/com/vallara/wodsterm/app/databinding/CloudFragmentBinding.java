/*
 * Declares the typed handle for the cloud_fragment layout, with final fields for the cloud button,
 * the login text and the state title, plus a CloudPresenter slot that subclasses fill through
 * setPresenter. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the versions that pass
 * R.layout.cloud_fragment to ViewDataBinding.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.presenters.CloudPresenter;

public abstract class CloudFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton cloudState;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView stateTitle;

  /**
   * Presenter last set through setPresenter, read by the subclass during binding and on clicks; it
   * is null until set.
   */
  @Bindable
  protected CloudPresenter mPresenter;

  /**
   * Stores the three views the caller located; _localFieldCount is the number of observable slots
   * the subclass registers.
   */
  protected CloudFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cloudState, TextView loginText, TextView stateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudState = cloudState;
    this.loginText = loginText;
    this.stateTitle = stateTitle;
  }

  /**
   * Implementations store the presenter and schedule a rebind so the views reflect its login
   * state.
   */
  public abstract void setPresenter(@Nullable CloudPresenter presenter);

  @Nullable
  public CloudPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; the single-argument overload
   * below returns a detached view instead.
   */
  @NonNull
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CloudFragmentBinding>inflateInternal(inflater, R.layout.cloud_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.cloud_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static CloudFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CloudFragmentBinding>inflateInternal(inflater, R.layout.cloud_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated cloud_fragment view using the default component.
   */
  public static CloudFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static CloudFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CloudFragmentBinding)bind(component, view, R.layout.cloud_fragment);
  }
}
