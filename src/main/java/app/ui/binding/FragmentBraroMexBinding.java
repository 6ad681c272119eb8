/*
 * Finds and holds the eight required child views of the custom workout day layout as typed fields.
 * Callers either use inflate, which creates the layout and passes its root to bind, or hand a root
 * inflated elsewhere straight to bind. bind looks each id up in a fixed order and stops at the
 * first one that is absent, turning that id into a resource name for the exception message.
 * Because the constructor is private and only bind calls it after every lookup succeeds, an
 * instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

/** Views of one custom workout day: the title and name field, the edit, done and update buttons, and the exercise list in its scroll view. */
public final class FragmentBraroMexBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments arrive in the same order as the fields, each already checked for null by bind.
   */
  private FragmentBraroMexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull EditText nameEdit, @NonNull ImageView editButton, @NonNull Button doneButton, @NonNull Button updateButton, @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.nameEdit = nameEdit;
    this.editButton = editButton;
    this.doneButton = doneButton;
    this.updateButton = updateButton;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBraroMexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the view detached so the call returns the inflated root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_braro_mex, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBraroMexBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break skips the return and falls through to the error path with id still holding the
    // lookup that failed; for example, if title_text is absent, back_button has already been found
    // and discarded, id equals R.id.title_text, and the message names that resource.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches only below rootView, not rootView itself, and finds nothing
      // when rootView is not a ViewGroup, so such a root fails on this first lookup.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new FragmentBraroMexBinding((ConstraintLayout) rootView, backButton, titleText, nameEdit, editButton, doneButton, updateButton, scrollView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
