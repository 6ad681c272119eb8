/*
 * Wraps a layout whose root is itself a ConstraintLayout and which has no required children. The
 * root is exposed twice, through getRoot and through the public root field, and both hold the same
 * object. inflate builds the view from the two_image layout and passes it to bind.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout root;

  private ConstraintRootBinding(ConstraintLayout rootView, ConstraintLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachment off and calling addView afterwards keeps the returned view the
    // inflated root; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null view is rejected with an explicit message. A non-null view that is not a
   * ConstraintLayout fails with ClassCastException on the cast.
   */
  public static ConstraintRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout root = (ConstraintLayout) rootView;

    return new ConstraintRootBinding((ConstraintLayout) rootView, root);
  }
}
