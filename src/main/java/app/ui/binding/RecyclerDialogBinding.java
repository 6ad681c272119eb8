/*
 * Caches the views of a dialog layout with a container, an image, a title, a loading header, a
 * RecyclerView list and confirm and cancel buttons. inflate creates R.layout.recycler_dialog and
 * passes its root to bind, which resolves each required id in order and only then builds the
 * holder. The header view is wrapped in a LoadingItemBinding rather than kept as a raw view. Only
 * the three-argument inflate exists, with null allowed for parent when not attaching.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Wraps the view found under R.id.header; its inner views are resolved by
   * LoadingItemBinding.bind while this class's bind runs.
   */
  @NonNull
  public final LoadingItemBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private RecyclerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView title, @NonNull LoadingItemBinding header,
      @NonNull RecyclerView list, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.title = title;
    this.header = header;
    this.list = list;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root bind needs; a null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.recycler_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built immediately after the header is found, so any exception from LoadingItemBinding.bind
      // surfaces before the list and the buttons are checked.
      LoadingItemBinding binding_header = LoadingItemBinding.bind(header);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new RecyclerDialogBinding((ConstraintLayout) rootView, container, image, title,
          binding_header, list, confirmButton, cancelButton);
    }
    // id holds the id of the step that broke out, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
