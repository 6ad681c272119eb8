/*
 * Binds the views of the activity_detail layout to typed public fields, so callers reach them
 * without repeated lookups. Callers either call inflate, which inflates the layout and then
 * delegates to bind, or call bind directly on a root that is already inflated. bind resolves every
 * required child id in a fixed order and wraps the header view and the eight section views in
 * their own binding classes. It builds the object only once all lookups succeed, and the first
 * absent id aborts with an exception that names it. The fields never change after construction.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.abdularis.civ.CircleImageView;

public final class ActivityDetailBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. It is the same
   * view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View divider;

  /**
   * Nested binding built from the view with id header_comp, so the header's children are reached
   * through this object rather than through fields here.
   */
  @NonNull
  public final ThreeImageBinding header;

  @NonNull
  public final ImageView coverImage;

  /**
   * section1 to section8 are each an ItemSectionBinding over a separate child view. Their ids
   * differ (item_section_1, item_section_2, obligation_item_s3 to s5, section_s6 to s8), but each
   * is wrapped the same way.
   */
  @NonNull
  public final ItemSectionBinding section1;

  @NonNull
  public final ItemSectionBinding section2;

  @NonNull
  public final CircleImageView circleAvatar;

  @NonNull
  public final ItemSectionBinding section3;

  @NonNull
  public final ItemSectionBinding section4;

  @NonNull
  public final ItemSectionBinding section5;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * layoutA to layoutD hold the LinearLayouts with ids section_btn_1 to section_btn_4, in that
   * order.
   */
  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  public final LinearLayout layoutC;

  @NonNull
  public final LinearLayout layoutD;

  @NonNull
  public final ItemSectionBinding section6;

  @NonNull
  public final ItemSectionBinding section7;

  @NonNull
  public final ItemSectionBinding section8;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references.
   */
  private ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull Button actionButton, @NonNull View divider, @NonNull ThreeImageBinding header,
      @NonNull ImageView coverImage, @NonNull ItemSectionBinding section1,
      @NonNull ItemSectionBinding section2, @NonNull CircleImageView circleAvatar,
      @NonNull ItemSectionBinding section3, @NonNull ItemSectionBinding section4,
      @NonNull ItemSectionBinding section5, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB, @NonNull LinearLayout layoutC,
      @NonNull LinearLayout layoutD, @NonNull ItemSectionBinding section6,
      @NonNull ItemSectionBinding section7, @NonNull ItemSectionBinding section8) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.actionButton = actionButton;
    this.divider = divider;
    this.header = header;
    this.coverImage = coverImage;
    this.section1 = section1;
    this.section2 = section2;
    this.circleAvatar = circleAvatar;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.progressBar = progressBar;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.section6 = section6;
    this.section7 = section7;
    this.section8 = section8;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view. The add happens explicitly below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root is bound exactly as a root supplied by a caller would be.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and control leaves the labeled
    // block, it still holds the id that could not be found.
    int id;
    // Each break leaves this block, skips the constructor call and falls through to the exception
    // after it; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.avatar_image;
      // findChildViewById infers its return type from the assignment. A view found under this id
      // but of another class therefore fails with ClassCastException here instead of returning
      // null.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cta_btn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_comp;
      View headerComp = ViewBindings.findChildViewById(rootView, id);
      if (headerComp == null) {
        break missingId;
      }
      // The nested header is bound right after its own null check. Anything ThreeImageBinding.bind
      // throws propagates unchanged, since nothing in this method catches it.
      ThreeImageBinding header = ThreeImageBinding.bind(headerComp);

      id = R.id.image_holder;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.item_section_1;
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section1 = ItemSectionBinding.bind(section1);

      id = R.id.item_section_2;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section2 = ItemSectionBinding.bind(section2);

      id = R.id.logo_avatar;
      CircleImageView circleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circleAvatar == null) {
        break missingId;
      }

      id = R.id.obligation_item_s3;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section3 = ItemSectionBinding.bind(section3);

      id = R.id.obligation_item_s4;
      View section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section4 = ItemSectionBinding.bind(section4);

      id = R.id.obligation_item_s5;
      View section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section5 = ItemSectionBinding.bind(section5);

      id = R.id.obligation_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.obligation_subheader_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.obligations_amount_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.obligations_pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.section_btn_1;
      LinearLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.section_btn_2;
      LinearLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.section_btn_3;
      LinearLayout layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.section_btn_4;
      LinearLayout layoutD = ViewBindings.findChildViewById(rootView, id);
      if (layoutD == null) {
        break missingId;
      }

      id = R.id.section_s6;
      View section6 = ViewBindings.findChildViewById(rootView, id);
      if (section6 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section6 = ItemSectionBinding.bind(section6);

      id = R.id.section_s7;
      View section7 = ViewBindings.findChildViewById(rootView, id);
      if (section7 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section7 = ItemSectionBinding.bind(section7);

      id = R.id.section_s8;
      View section8 = ViewBindings.findChildViewById(rootView, id);
      if (section8 == null) {
        break missingId;
      }
      ItemSectionBinding binding_section8 = ItemSectionBinding.bind(section8);

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A root
      // of another type that holds all the ids fails with ClassCastException rather than the
      // missing-view message.
      return new ActivityDetailBinding((ConstraintLayout) rootView, avatarImage, actionButton,
          divider, header, coverImage, binding_section1, binding_section2, circleAvatar,
          binding_section3, binding_section4, binding_section5, titleText, subtitleText, countText,
          progressBar, layoutA, layoutB, layoutC, layoutD, binding_section6, binding_section7,
          binding_section8);
    }
    // getResourceName turns the numeric id into its resource name in package:type/entry form. For
    // example, if avatar_image is found but cta_btn is not, id still equals R.id.cta_btn and the
    // message names cta_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
