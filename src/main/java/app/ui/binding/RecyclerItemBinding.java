/*
 * Holds the recycler_item layout's root, its included toolbar, a title text and a RecyclerView.
 * inflate builds the layout and passes it to bind. bind finds the toolbar's root and binds it
 * through ToolbarBinding, then looks up the title and list under this root. It throws
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of the workout diary: the included toolbar, a title and the list. */
public final class RecyclerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, so the back button, title and add button of the toolbar are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull TextView titleText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false the inflater uses the parent only for layout params. The add below happens only
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is assigned before each search so that, after a break, it names the absent view. The
    // order is toolbar, title_text, recycler_view.
    missingId: {
      id = R.id.toolbar;
      View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }
      // ToolbarBinding.bind can throw for the toolbar's own missing views before title_text and
      // recycler_view are checked.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRoot);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new RecyclerItemBinding((ConstraintLayout) rootView, toolbar, titleText, recyclerView);
    }
    // Example: a layout lacking recycler_view ends here with <package>:id/recycler_view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
