/*
 * Binds an already inflated row root to its label and action button, looking up the label first
 * and then the button. The first missing id ends the lookup with a NullPointerException that names
 * it. The root is cast to ConstraintLayout and returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of the included settings row: a label and its action button. */
public final class IncludedRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button actionButton;

  private IncludedRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.actionButton = actionButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // If label_text is missing, id stays R.id.label_text and action_button is never searched for.
    missingId: {
      id = R.id.label_text;
      // Searches only below rootView, so a root that is not a ViewGroup fails here.
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new IncludedRowBinding((ConstraintLayout) rootView, labelText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
