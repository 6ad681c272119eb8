/*
 * Wraps an already inflated footer root and hands it back typed as a ConstraintLayout; bind is the
 * only way to build one, and no child views are looked up.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Root of the included footer bar; its children are not referenced by id. */
public final class FooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently and yield a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FooterBinding((ConstraintLayout) rootView);
  }
}
