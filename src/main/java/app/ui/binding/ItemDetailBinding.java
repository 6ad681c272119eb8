/*
 * Binds the item_detail layout, a ConstraintLayout root with three guidelines, images, nested
 * layouts, text views, a RecyclerView and a divider. inflate inflates the layout and delegates to
 * bind, which casts the root first and then looks up seventeen child ids in a fixed order. The
 * object is built only when all of them are present. The root doubles as contentLayout, and the
 * first absent id is named in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * imageTop holds the view with id image_end and imageIcon the one with icon_bottom, so field
   * names do not match ids.
   */
  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ImageView imageIcon;

  /**
   * layoutSecondary and layoutFooter are the ConstraintLayouts under item_section_s3 and
   * section_s4. They are kept as plain layouts, not wrapped in nested bindings.
   */
  @NonNull
  public final ConstraintLayout layoutSecondary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final TextView footerText;

  /**
   * recyclerList is the RecyclerView with id section_s5. bind only finds it and sets neither an
   * adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View divider;

  /**
   * Private, so every instance passes through bind's lookups; the constructor stores references
   * without checks.
   */
  private ItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
      @NonNull ImageView imageTop, @NonNull RelativeLayout relativeContainer,
      @NonNull ImageView imageIcon, @NonNull ConstraintLayout layoutSecondary,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull ConstraintLayout layoutFooter, @NonNull TextView footerText,
      @NonNull RecyclerView recyclerList, @NonNull TextView priceText, @NonNull TextView countText,
      @NonNull TextView actionText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.imageTop = imageTop;
    this.relativeContainer = relativeContainer;
    this.imageIcon = imageIcon;
    this.layoutSecondary = layoutSecondary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.layoutFooter = layoutFooter;
    this.footerText = footerText;
    this.recyclerList = recyclerList;
    this.priceText = priceText;
    this.countText = countText;
    this.actionText = actionText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The explicit addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException immediately, even when ids are also absent.
      ConstraintLayout rootView_constraint = (ConstraintLayout) rootView;
      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // contentLayout is taken from the root after the guidelines are confirmed, but it is the
      // same reference either way.
      ConstraintLayout contentLayout = rootView_constraint;

      id = R.id.image_end;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.rock_button_icon_rl_parent;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.icon_bottom;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // A view under item_section_s3 of another class fails the inferred cast with
      // ClassCastException, not with the missing-view exception.
      id = R.id.item_section_s3;
      ConstraintLayout layoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondary == null) {
        break missingId;
      }

      id = R.id.payment_id_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.payment_id_item_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.payment_id_item_subtitle_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.section_s4;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      // footerText uses obligation_item_title, the id the card layout binds as labelText. Each
      // binding searches only its own root.
      id = R.id.obligation_item_title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.section_s5;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // priceText, countText and actionText come from payment_id_item_subtitle_msd_amount,
      // payment_id_section_footer_text and payment_id_item_subtitle_msd_payment_frequency, in that
      // order.
      id = R.id.payment_id_item_subtitle_msd_amount;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.payment_id_section_footer_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.payment_id_item_subtitle_msd_payment_frequency;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView_constraint is passed twice, once as the root and once as contentLayout.
      return new ItemDetailBinding(rootView_constraint, contentLayout, guidelineStart,
          guidelineMiddle, guidelineEnd, imageTop, relativeContainer, imageIcon, layoutSecondary,
          titleText, subtitleText, dateText, layoutFooter, footerText, recyclerList, priceText,
          countText, actionText, divider);
    }
    // For example, if every lookup up to payment_id_item_subtitle_date succeeds but section_s4 is
    // absent, id equals R.id.section_s4 here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
