/*
 * Wraps the included section footer's root as a ConstraintLayout. bind is its only factory, and it
 * looks up no children.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Root of the included section footer; its children are not referenced by id. */
public final class SectionFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SectionFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionFooterBinding bind(@NonNull View rootView) {
    // The explicit null check throws with the message rootView, since @NonNull does not guard at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ConstraintLayout causes ClassCastException at this cast.
    return new SectionFooterBinding((ConstraintLayout) rootView);
  }
}
