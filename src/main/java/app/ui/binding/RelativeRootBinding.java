/*
 * Binds a layout whose root is a RelativeLayout with one required ImageView child, action_button.
 * The same root object is exposed through getRoot and through the public root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import dalsavia.com.weltelix.R;

public final class RelativeRootBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout root;

  public final ImageView actionButton;

  private RelativeRootBinding(RelativeLayout rootView, RelativeLayout root, ImageView actionButton) {
    this.rootView = rootView;
    this.root = root;
    this.actionButton = actionButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The null check runs first and the cast runs next, so a root that is not a RelativeLayout fails
   * with ClassCastException before the child lookup. With a single lookup, the id is passed
   * straight to getResourceName rather than tracked in a variable.
   */
  public static RelativeRootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout root = (RelativeLayout) rootView;

    // findChildViewById is generic, so its result is typed as ImageView here without an explicit
    // cast.
    ImageView actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.action_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RelativeRootBinding((RelativeLayout) rootView, root, actionButton);
  }

}
