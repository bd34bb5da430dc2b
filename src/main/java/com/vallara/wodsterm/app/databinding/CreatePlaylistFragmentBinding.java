/*
 * Gives typed access to the views of the create_playlist_fragment layout: the floating action
 * button, the coordinator layout and the track RecyclerView. It also holds the presenter variable,
 * which a concrete subclass stores and binds. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.presenters.CreatePlaylistPresenter;

public abstract class CreatePlaylistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton createPlaylist;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView tracks;

  /**
   * Written only through the subclass's setPresenter; stays null until a presenter is set, so
   * getPresenter can return null.
   */
  @Bindable
  protected CreatePlaylistPresenter mPresenter;

  /**
   * The subclass passes in views it has already found in the inflated root. _localFieldCount is
   * how many observable slots the base class keeps.
   */
  protected CreatePlaylistFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton createPlaylist, CoordinatorLayout mainContent,
      RecyclerView tracks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createPlaylist = createPlaylist;
    this.mainContent = mainContent;
    this.tracks = tracks;
  }

  public abstract void setPresenter(@Nullable CreatePlaylistPresenter presenter);

  @Nullable
  public CreatePlaylistPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CreatePlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the layout id is written only in the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: root can supply layout params, and when
    // attachToRoot is true the new view is added to it.
    return ViewDataBinding.<CreatePlaylistFragmentBinding>inflateInternal(inflater, R.layout.create_playlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CreatePlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view's layout params are not resolved
    // against any container.
    return ViewDataBinding.<CreatePlaylistFragmentBinding>inflateInternal(inflater, R.layout.create_playlist_fragment, null, false, component);
  }

  public static CreatePlaylistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePlaylistFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from create_playlist_fragment; the layout id is passed
    // so the matching binding class is chosen.
    return (CreatePlaylistFragmentBinding)bind(component, view, R.layout.create_playlist_fragment);
  }
}
