/*
 * Binds an already inflated profile section root to its label and value texts, looking up the
 * label first and then the value. The first missing id ends the lookup with a NullPointerException
 * naming it. The root is cast to ConstraintLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of one label and value section of the profile detail. */
public final class ItemSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private ItemSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // If label_text is missing, id stays R.id.label_text and value_text is never searched for.
    missingId: {
      id = R.id.label_text;
      // Searches only below rootView, so a root that is not a ViewGroup fails here.
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemSectionBinding((ConstraintLayout) rootView, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
