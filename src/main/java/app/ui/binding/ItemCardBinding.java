/*
 * Binds the item_card layout to typed fields. inflate inflates it and passes the root to bind,
 * which checks six required child ids in order and reuses the root as contentLayout. The first
 * absent id stops the lookups and is named in a NullPointerException message. Field names differ
 * from ids: for example, iconLeft comes from exerciseLayout and labelText from
 * obligation_item_title.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final TextView labelText;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconTop,
      @NonNull ImageView iconEnd, @NonNull RelativeLayout relativeContainer,
      @NonNull ImageView iconBottom, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.contentLayout = contentLayout;
    this.iconTop = iconTop;
    this.iconEnd = iconEnd;
    this.relativeContainer = relativeContainer;
    this.iconBottom = iconBottom;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens through addView and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exerciseLayout;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so a root of another type that lacks exerciseLayout is
      // reported as a missing view rather than a ClassCastException.
      ConstraintLayout rootView_constraint = (ConstraintLayout) rootView;
      // contentLayout is the same object as the root, so changes made through either field affect
      // one view.
      ConstraintLayout contentLayout = rootView_constraint;

      id = R.id.icon_top;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.image_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // relativeContainer is typed as RelativeLayout. If the view under rock_button_icon_rl_parent
      // is another class, the inferred cast throws ClassCastException before the null check is
      // reached.
      id = R.id.rock_button_icon_rl_parent;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.icon_bottom;
      ImageView iconBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      // labelText is the last lookup. If obligation_item_title is absent, id holds it when control
      // leaves the block.
      id = R.id.obligation_item_title;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root, already cast, is passed both as rootView and as contentLayout.
      return new ItemCardBinding(rootView_constraint, iconLeft, contentLayout, iconTop, iconEnd,
          relativeContainer, iconBottom, labelText);
    }
    // id is the failing lookup's id, turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
