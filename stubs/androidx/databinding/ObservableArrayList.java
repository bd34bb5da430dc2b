/*
 * Stand-in for the data-binding runtime's ObservableArrayList: an ArrayList that reports its
 * changes to ObservableList callbacks.
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
  private final transient List<OnListChangedCallback> mCallbacks = new ArrayList<>();

  @Override
  public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
    if (!mCallbacks.contains(callback))
      mCallbacks.add(callback);
  }

  @Override
  public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
    mCallbacks.remove(callback);
  }

  @Override
  public boolean add(T item) {
    super.add(item);
    notifyInserted(size() - 1, 1);
    return true;
  }

  @Override
  public void add(int index, T item) {
    super.add(index, item);
    notifyInserted(index, 1);
  }

  @Override
  public boolean addAll(Collection<? extends T> items) {
    int start = size();
    boolean added = super.addAll(items);
    if (added)
      notifyInserted(start, size() - start);
    return added;
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> items) {
    boolean added = super.addAll(index, items);
    if (added)
      notifyInserted(index, items.size());
    return added;
  }

  @Override
  public void clear() {
    int size = size();
    super.clear();
    if (size != 0)
      notifyRemoved(0, size);
  }

  @Override
  public T remove(int index) {
    T item = super.remove(index);
    notifyRemoved(index, 1);
    return item;
  }

  @Override
  public boolean remove(Object item) {
    int index = indexOf(item);
    if (index < 0)
      return false;
    remove(index);
    return true;
  }

  @Override
  public T set(int index, T item) {
    T old = super.set(index, item);
    for (OnListChangedCallback callback : new ArrayList<>(mCallbacks))
      callback.onItemRangeChanged(this, index, 1);
    return old;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    super.removeRange(fromIndex, toIndex);
    notifyRemoved(fromIndex, toIndex - fromIndex);
  }

  /**
   * Each notification here, in notifyRemoved and in set walks a copy of the callbacks, so a
   * callback removed by an earlier one during the same notification is still called; the library's
   * registry skips it.
   */
  private void notifyInserted(int start, int count) {
    for (OnListChangedCallback callback : new ArrayList<>(mCallbacks))
      callback.onItemRangeInserted(this, start, count);
  }

  private void notifyRemoved(int start, int count) {
    for (OnListChangedCallback callback : new ArrayList<>(mCallbacks))
      callback.onItemRangeRemoved(this, start, count);
  }
}
