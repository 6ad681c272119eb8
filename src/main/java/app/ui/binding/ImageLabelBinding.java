/*
 * Binds a layout whose ConstraintLayout root contains a required image and a required label,
 * checking for both before it builds the holder. bind is the only factory, so each instance holds
 * two views that the lookup found.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ImageLabelBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView label;

  private ImageLabelBinding(ConstraintLayout rootView, ImageView image, TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  /**
   * The image is looked up before the label. If both are missing, the message names only the
   * image, because id still holds R.id.image when the block is left. The root is cast only after
   * both lookups succeed.
   */
  public static ImageLabelBinding bind(View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageLabelBinding((ConstraintLayout) rootView, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
