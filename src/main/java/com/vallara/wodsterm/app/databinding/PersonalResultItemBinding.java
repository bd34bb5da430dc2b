/*
 * Abstract handle for a result row layout. It holds the three text views and the presenter field,
 * and offers static inflate and bind factories that all resolve the layout personal_result_item.
 * The factories without a component argument pass the default binding component; the others take
 * one explicitly. setPresenter is left to the subclass, which also writes the views.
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
import com.vallara.wodsterm.presenters.PersonalResultsItemPresenter;

/**
 * Typed view handles for the personal_result_item layout plus the PersonalResultsItemPresenter variable.
 */
public abstract class PersonalResultItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView exName;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final TextView resultText;

  /**
   * Written by the subclass's setPresenter and returned as is by getPresenter, so it is null until
   * a presenter is set.
   */
  @Bindable
  protected PersonalResultsItemPresenter mPresenter;

  /**
   * The local field count tells the base class how many observable objects the subclass watches.
   * The three views are assigned once here and never replaced.
   */
  protected PersonalResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exName,
      TextView resultValue,
      TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exName = exName;
    this.resultValue = resultValue;
    this.resultText = resultText;
  }

  public abstract void setPresenter(@Nullable PersonalResultsItemPresenter presenter);

  @Nullable
  public PersonalResultsItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PersonalResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as the default, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.personal_result_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PersonalResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves adding the row's view to the caller, which is what a list adapter
    // needs when it creates rows.
    return ViewDataBinding.<PersonalResultItemBinding>inflateInternal(inflater, R.layout.personal_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.personal_result_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PersonalResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the row's root are not resolved against a container.
    return ViewDataBinding.<PersonalResultItemBinding>inflateInternal(inflater, R.layout.personal_result_item, null, false, component);
  }

  public static PersonalResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PersonalResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of a personal_result_item layout.
    return (PersonalResultItemBinding)bind(component, view, R.layout.personal_result_item);
  }
}
