/*
 * Provides the view binding for the exercise_item layout. inflate builds the row, then bind looks
 * up the six required children by id and stops at the first one that is absent. Callers reach the
 * views through getRoot and the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import dalsavia.com.weltelix.R;

/** Views of one exercise row: the card, its image and name, the check box, the favourite button and the premium badge. */
public final class ExerciseItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id fragment_frame.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  /**
   * Looked up by the id btAddWorkout.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Looked up by the id btEditTag.
   */
  @NonNull
  public final ImageView favouriteButton;

  @NonNull
  public final ImageView premiumBadge;

  private ExerciseItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull ImageView image, @NonNull TextView nameText, @NonNull CheckBox checkBox, @NonNull ImageView favouriteButton, @NonNull ImageView premiumBadge) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.nameText = nameText;
    this.checkBox = checkBox;
    this.favouriteButton = favouriteButton;
    this.premiumBadge = premiumBadge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is always inflated unattached, and the root is added to the parent afterwards. An
    // attaching inflate returns the parent, so bind would get the wrong view.
    View root = inflater.inflate(R.layout.exercise_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup can break out of the labelled block with id left at the failing resource. That
    // way one throw site reports the first missing view.
    missingId: {
      id = R.id.fragment_frame;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.btAddWorkout;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.btEditTag;
      ImageView favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      ImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found.
      return new ExerciseItemBinding((ConstraintLayout) rootView, card, image, nameText, checkBox, favouriteButton, premiumBadge);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
