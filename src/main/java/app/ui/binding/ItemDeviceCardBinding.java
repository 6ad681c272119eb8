/*
 * Finds and holds a device card's card view, image and name text. inflate creates the item layout
 * and passes its root to bind, while bind also accepts a root inflated elsewhere. Lookups run
 * card, image, name, and the first absent id stops construction with a NullPointerException that
 * names that resource, so any instance has all three views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import dalsavia.com.weltelix.R;

/** Views of one device card: the card, its image and its name. */
public final class ItemDeviceCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private ItemDeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.name = name;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached with parent supplied gives the root layout params from parent and returns
    // the item root itself; attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.item_device_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break leaves id set to the failed lookup; if image is missing, for example, card has been
    // found, name is never searched, and the message names image.
    missingId: {
      id = R.id.card;
      // Searches only below rootView, so the card must be a child of the root, not the root
      // itself.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemDeviceCardBinding((ConstraintLayout) rootView, card, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
