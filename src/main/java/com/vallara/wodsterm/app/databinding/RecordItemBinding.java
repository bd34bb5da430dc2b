/*
 * Declares the record_item layout's date, value and notes text views, its delete button and the
 * presenter variable that the concrete binding fills in. Every inflate and bind factory ends in
 * the data binding library's inflateInternal or bind with R.layout.record_item, so callers get a
 * binding whose views already exist. The overloads without a component pass DataBindingUtil's
 * default component.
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
import com.vallara.wodsterm.presenters.RecordItemPresenter;

/**
 * Typed view handles for the record_item layout plus the RecordItemPresenter variable.
 */
public abstract class RecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView notes;

  @NonNull
  public final ImageButton deleteRecord;

  @Bindable
  protected RecordItemPresenter mPresenter;

  protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date,
      TextView value,
      TextView notes,
      ImageButton deleteRecord) {
    // _localFieldCount is how many observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.value = value;
    this.notes = notes;
    this.deleteRecord = deleteRecord;
  }

  public abstract void setPresenter(@Nullable RecordItemPresenter presenter);

  @Nullable
  public RecordItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.record_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordItemBinding>inflateInternal(inflater, R.layout.record_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.record_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and has no layout parameters from a parent.
    return ViewDataBinding.<RecordItemBinding>inflateInternal(inflater, R.layout.record_item, null, false, component);
  }

  public static RecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from record_item.
    return (RecordItemBinding)bind(component, view, R.layout.record_item);
  }
}
