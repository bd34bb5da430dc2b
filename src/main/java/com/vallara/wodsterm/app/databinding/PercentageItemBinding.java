/*
 * Holds the two TextViews, percent and value, and the bindable PercentageItemPresenter for the
 * percentage_item layout. Its inflate and bind factories create or attach a binding for that
 * layout, and applying the presenter to the views is left to the subclass's setPresenter.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.presenters.PercentageItemPresenter;

public abstract class PercentageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView percent;
    @Bindable
    protected PercentageItemPresenter mPresenter;
    @NonNull
    public final TextView value;
  /**
   * The view arguments are matched by position, so a subclass must pass percent before value.
   */
  protected PercentageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView percent, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percent = percent;
    this.value = value;
  }

  @Nullable
  public PercentageItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable PercentageItemPresenter presenter);

  @NonNull
  public static PercentageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; root supplies layout parameters and,
    // when attachToRoot is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PercentageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PercentageItemBinding>inflateInternal(inflater, R.layout.percentage_item, root, attachToRoot, component);
  }

  @NonNull
  public static PercentageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PercentageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached, and the caller must add it to a view hierarchy
    // itself.
    return ViewDataBinding.<PercentageItemBinding>inflateInternal(inflater, R.layout.percentage_item, null, false, component);
  }

  public static PercentageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PercentageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from percentage_item, since the result is cast to this type.
    return (PercentageItemBinding)bind(component, view, R.layout.percentage_item);
  }
}
