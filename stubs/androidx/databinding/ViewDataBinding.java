/*
 * Stand-in for the data-binding runtime's ViewDataBinding, the base of the committed generated
 * bindings: maps a layout's views from their layout/<name>_0 and binding_N tags and their ids,
 * watches the bound BaseObservable variables, and re-runs executeBindings on the main thread
 * after a change.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
  private static final String BINDING_TAG_PREFIX = "binding_";
  private static final Map<View, ViewDataBinding> sRootBindings = new WeakHashMap<>();

  private final View mRoot;
  private final Observable[] mObserved;
  private final FieldListener[] mListeners;
  private ViewDataBinding mContainingBinding;
  private boolean mRebindPosted;
  /**
   * The runtime skips a root not attached to a window and rebinds when it is attached again; this
   * stub rebinds at once whether or not the root is attached.
   */
  private final Runnable mRebind = () -> {
    mRebindPosted = false;
    executePendingBindings();
  };

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
    mObserved = new Observable[localFieldCount];
    mListeners = new FieldListener[localFieldCount];
  }

  public abstract boolean setVariable(int variableId, Object value);

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  public View getRoot() {
    return mRoot;
  }

  /** Rebinds run on the main thread whatever the owner's state, so the owner is not kept. */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
  }

  /** Runs the pending bindings now; an included binding hands this to the binding holding it. */
  public void executePendingBindings() {
    if (mContainingBinding != null)
      mContainingBinding.executePendingBindings();
    else
      executeOwnBindings();
  }

  private void executeOwnBindings() {
    // The runtime turns a call made while bindings are executing into a later rebind; this stub
    // has no such guard and runs executeBindings again inside the first run.
    if (hasPendingBindings())
      executeBindings();
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    other.executeOwnBindings();
  }

  protected void requestRebind() {
    if (mContainingBinding != null) {
      mContainingBinding.requestRebind();
      return;
    }
    synchronized (this) {
      if (mRebindPosted)
        return;
      mRebindPosted = true;
    }
    // The runtime schedules this on the next display frame through Choreographer; this stub posts
    // a plain main-looper message instead.
    new Handler(Looper.getMainLooper()).post(mRebind);
  }

  protected void setRootTag(View view) {
    sRootBindings.put(view, this);
  }

  static ViewDataBinding getBinding(View view) {
    return sRootBindings.get(view);
  }

  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null)
      included.mContainingBinding = this;
  }

  /** Observes the variable in the local field slot; a change goes to onFieldChange. */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    Observable old = mObserved[localFieldId];
    if (old == observable)
      return false;
    if (old != null)
      old.removeOnPropertyChangedCallback(mListeners[localFieldId]);
    mObserved[localFieldId] = observable;
    if (observable != null) {
      if (mListeners[localFieldId] == null)
        mListeners[localFieldId] = new FieldListener(this, localFieldId);
      observable.addOnPropertyChangedCallback(mListeners[localFieldId]);
    }
    return true;
  }

  private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
    if (onFieldChange(localFieldId, sender, fieldId))
      requestRebind();
  }

  public static boolean safeUnbox(Boolean value) {
    return value != null && value;
  }

  public static int safeUnbox(Integer value) {
    return value == null ? 0 : value;
  }

  public static long safeUnbox(Long value) {
    return value == null ? 0L : value;
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
      int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * Collects the views of a layout into an array of numBindings slots: the root at 0, views
   * tagged binding_N at N, views whose id viewsWithIds lists at its index, and included layouts
   * (bound to their own binding) at the index their parent's IncludedLayouts entry gives.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    bindings[0] = root;
    mapChildren(bindingComponent, root, 0, bindings, includes, viewsWithIds);
    return bindings;
  }

  private static void mapChildren(DataBindingComponent component, View view, int viewIndex,
      Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    if (!(view instanceof ViewGroup))
      return;
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      Object tag = child.getTag();
      int index = -1;
      // The runtime looks for includes only under views matched by a layout or binding_N tag and
      // skips views that already have a binding; this stub also checks under views matched by id,
      // and binds an included layout's single root only.
      if (viewIndex >= 0 && includes != null && tag instanceof String) {
        int include = includes.find(viewIndex, (String) tag);
        if (include >= 0) {
          bindings[includes.indexes[viewIndex][include]] =
              DataBindingUtil.bind(component, child, includes.layoutIds[viewIndex][include]);
          continue;
        }
      }
      if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
        index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
      } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
        index = viewsWithIds.get(child.getId(), -1);
      }
      if (index >= 0 && bindings[index] == null)
        bindings[index] = child;
      mapChildren(component, child, index, bindings, includes, viewsWithIds);
    }
  }

  /** The layouts included directly under the view at each binding index. */
  protected static class IncludedLayouts {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }

    int find(int parentIndex, String tag) {
      if (parentIndex >= layouts.length || layouts[parentIndex] == null)
        return -1;
      for (int i = 0; i < layouts[parentIndex].length; i++) {
        if (tag.equals("layout/" + layouts[parentIndex][i] + "_0"))
          return i;
      }
      return -1;
    }
  }

  private static class FieldListener extends Observable.OnPropertyChangedCallback {
    private final WeakReference<ViewDataBinding> mBinding;
    private final int mLocalFieldId;

    FieldListener(ViewDataBinding binding, int localFieldId) {
      mBinding = new WeakReference<>(binding);
      mLocalFieldId = localFieldId;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      ViewDataBinding binding = mBinding.get();
      if (binding == null)
        sender.removeOnPropertyChangedCallback(this);
      else
        binding.handleFieldChange(mLocalFieldId, sender, propertyId);
    }
  }
}
