/*
 * Wraps the included section detail's root as a ConstraintLayout. It is created only by bind, and
 * no child lookups take place.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Root of the included section detail; its children are not referenced by id. */
public final class SectionDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SectionDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because the @NonNull annotation alone does not prevent one at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the root view is not a ConstraintLayout.
    return new SectionDetailBinding((ConstraintLayout) rootView);
  }
}
