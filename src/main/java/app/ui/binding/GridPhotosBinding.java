/*
 * Binds the activity_grid_of_photos layout. inflate inflates it and defers to bind, which looks up
 * eight required child views in a fixed order before constructing the object with a
 * ConstraintLayout root. No nested bindings are involved, so every field is a plain view. The
 * first id that cannot be found stops binding and is named in a NullPointerException.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.civ.CircleImageView;

public final class GridPhotosBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  private GridPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull GridView gridView,
      @NonNull TextView infoText, @NonNull TextView statusText, @NonNull TextView footerText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.gridView = gridView;
    this.infoText = infoText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grid_of_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the earliest
      // one; account_icon_image is reported before account_name_text.
      id = R.id.account_icon_image;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_name_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.account_number_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // gridView is looked up as a GridView. A different view class under grid_of_photos_layout_rv
      // would raise ClassCastException from the inferred cast.
      id = R.id.grid_of_photos_layout_rv;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.grid_photos_info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.grid_photos_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.grid_photos_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // progressBar uses the obligations_pb id, which the detail layout also uses. Lookups search
      // only under this rootView, so only this layout's view is returned.
      id = R.id.obligations_pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all eight lookups, so a root of another type is
      // reported as a ClassCastException only when every id was found.
      return new GridPhotosBinding((ConstraintLayout) rootView, avatar, titleText, subtitleText,
          gridView, infoText, statusText, footerText, progressBar);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
