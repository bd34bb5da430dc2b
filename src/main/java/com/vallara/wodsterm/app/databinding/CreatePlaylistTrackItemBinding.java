/*
 * Gives typed access to the views of the create_playlist_track_item layout, one track row. Those
 * views are two TextViews for track and artist, the CardView container and the selection CheckBox.
 * It holds the ITrackPresenter that a concrete subclass binds. The inflate overloads build the
 * layout through ViewDataBinding.inflateInternal. The bind overloads wrap an inflated view;
 * overloads without a component use DataBindingUtil's default.
 */
package com.vallara.wodsterm.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.audiostuff.presenters.ITrackPresenter;

public abstract class CreatePlaylistTrackItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView artistName;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkTrack;

  @NonNull
  public final TextView trackName;

  /**
   * Set only through the subclass's setPresenter; getPresenter returns null before that.
   */
  @Bindable
  protected ITrackPresenter mPresenter;

  /**
   * Receives views already found in the root; the count passed up sizes the base class's table of
   * observed objects.
   */
  protected CreatePlaylistTrackItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView artistName, CardView cardView, CheckBox checkTrack,
      TextView trackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.cardView = cardView;
    this.checkTrack = checkTrack;
    this.trackName = trackName;
  }

  public abstract void setPresenter(@Nullable ITrackPresenter presenter);

  @Nullable
  public ITrackPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static CreatePlaylistTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so the layout id lives only in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePlaylistTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; in a list adapter root is
    // usually the parent with attachToRoot false.
    return ViewDataBinding.<CreatePlaylistTrackItemBinding>inflateInternal(inflater, R.layout.create_playlist_track_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreatePlaylistTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatePlaylistTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card's layout params are not resolved against a container.
    return ViewDataBinding.<CreatePlaylistTrackItemBinding>inflateInternal(inflater, R.layout.create_playlist_track_item, null, false, component);
  }

  public static CreatePlaylistTrackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePlaylistTrackItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from create_playlist_track_item.
    return (CreatePlaylistTrackItemBinding)bind(component, view, R.layout.create_playlist_track_item);
  }
}
