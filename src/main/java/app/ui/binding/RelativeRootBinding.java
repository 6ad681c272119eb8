package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class RelativeRootBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout root;

  private RelativeRootBinding(RelativeLayout rootView, RelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeRootBinding bind(View rootView) {
    // Casting null would not throw, so this check makes a null root fail here, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and rootView are the same object. Any view other than a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout root = (RelativeLayout) rootView;

    return new RelativeRootBinding((RelativeLayout) rootView, root);
  }

}
