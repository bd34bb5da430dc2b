/*
 * Stand-in for the data-binding runtime's DataBindingUtil: inflates or binds a layout through
 * the generated mappers.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {
  private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
  private static DataBindingComponent sDefaultComponent;

  private DataBindingUtil() {
  }

  public static DataBindingComponent getDefaultComponent() {
    return sDefaultComponent;
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
    View view = inflater.inflate(layoutId, parent, attachToParent);
    // The runtime binds every view the inflate added and skips this step with a null parent; this
    // stub binds only the last child, and a null parent throws.
    if (attachToParent)
      view = parent.getChildAt(parent.getChildCount() - 1);
    return bind(component, view, layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    return bind(root, sDefaultComponent);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
    ViewDataBinding existing = ViewDataBinding.getBinding(root);
    if (existing != null)
      return (T) existing;
    Object tag = root.getTag();
    int layoutId = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
    if (layoutId == 0)
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    return (T) sMapper.getDataBinder(component, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    return (T) sMapper.getDataBinder(component, root, layoutId);
  }
}
