/*
 * Binds a ConstraintLayout root with three required ImageViews, image_one, image_two and
 * image_three, which are checked in that order. bind either returns a holder with all three views
 * or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ThreeImageBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  private ThreeImageBinding(ConstraintLayout rootView, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  /**
   * Returns the root view that bind received.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id before searching, so when the labelled block is left, id is
   * the one that failed. For example, with image_one and image_two present but image_three absent,
   * the message names image_three. If all three are found but the root is not a ConstraintLayout,
   * the result is a ClassCastException instead.
   */
  public static ThreeImageBinding bind(View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      return new ThreeImageBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
