/*
 * Stand-in for the data-binding runtime's ImageViewBindingAdapter.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Unlike the library class, this stub has no setImageUri overload taking a String.
 */
public class ImageViewBindingAdapter {
  public static void setImageDrawable(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  public static void setImageUri(ImageView view, Uri uri) {
    view.setImageURI(uri);
  }
}
