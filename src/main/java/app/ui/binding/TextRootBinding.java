/*
 * Binds the text layout, a ConstraintLayout root with one required TextView, title_text. inflate
 * builds the view with attachment deferred, adds it to parent when asked and only then runs bind.
 * As a result, a missing title_text throws even after the view has been added to parent.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class TextRootBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout root;

  public final TextView titleText;

  private TextRootBinding(ConstraintLayout rootView, ConstraintLayout root, TextView titleText) {
    this.rootView = rootView;
    this.root = root;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bind methods here, the root is cast before the lookup, so a view that is not
   * a ConstraintLayout fails with ClassCastException even when title_text is present.
   */
  public static TextRootBinding bind(View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TextRootBinding((ConstraintLayout) rootView, root, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
