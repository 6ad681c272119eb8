/*
 * Binds the layout_scroll layout, whose root is a ScrollView rather than a ConstraintLayout. bind
 * finds one header view and wraps it in HeaderSectionBinding, finds four row views and wraps each
 * in ItemRowSectionBinding, and looks up the remaining panels, icon and texts directly. inflate
 * inflates the layout and delegates to bind. The object is created only after all ten lookups
 * succeed, and the first absent id is named in a NullPointerException.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding {
  /**
   * Root typed as ScrollView, which getRoot returns unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding over the view with id header_section_in_amount_detail.
   */
  @NonNull
  public final HeaderSectionBinding headerSection;

  @NonNull
  public final RelativeLayout panelOne;

  /**
   * rowOne comes from the view with id section_s6. rowTwo to rowFour come from the views ending in
   * this_week_section, weekly_section and yearly_accumulated_section, in that order.
   */
  @NonNull
  public final ItemRowSectionBinding rowOne;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final RelativeLayout panelTwo;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final ItemRowSectionBinding rowTwo;

  @NonNull
  public final ItemRowSectionBinding rowThree;

  @NonNull
  public final ItemRowSectionBinding rowFour;

  private ScrollContentBinding(@NonNull ScrollView rootView,
      @NonNull HeaderSectionBinding headerSection, @NonNull RelativeLayout panelOne,
      @NonNull ItemRowSectionBinding rowOne, @NonNull TextView textValue,
      @NonNull RelativeLayout panelTwo, @NonNull ImageView imageIcon, @NonNull TextView textLabel,
      @NonNull ItemRowSectionBinding rowTwo, @NonNull ItemRowSectionBinding rowThree,
      @NonNull ItemRowSectionBinding rowFour) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.panelOne = panelOne;
    this.rowOne = rowOne;
    this.textValue = textValue;
    this.panelTwo = panelTwo;
    this.imageIcon = imageIcon;
    this.textLabel = textLabel;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, addView requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_section_in_amount_detail;
      // The header view is looked up as a plain View and only then handed to
      // HeaderSectionBinding.bind. Anything that call throws propagates out of this method.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      HeaderSectionBinding binding_headerSection = HeaderSectionBinding.bind(headerSection);

      id = R.id.panel_amount;
      RelativeLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.section_s6;
      View panelAmountDetailFgSection = ViewBindings.findChildViewById(rootView, id);
      if (panelAmountDetailFgSection == null) {
        break missingId;
      }
      // Each row wrapper is built only after its view passed the null check, so the nested bind
      // never receives null.
      ItemRowSectionBinding binding_rowOne = ItemRowSectionBinding.bind(panelAmountDetailFgSection);

      id = R.id.panel_section_in_amount_detail;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.panel_section_in_amount_detail_title_btn_layout;
      RelativeLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.panel_section_in_amount_detail_title_btn_layout_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.panel_section_in_amount_detail_title_btn_layout_text;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.panel_section_in_amount_detail_title_btn_layout_this_week_section;
      // The three remaining rows follow the same pattern: a View lookup, a null check, then
      // ItemRowSectionBinding.bind on that view.
      View panelAmountDetailTitleBtnLayoutThisWeekSection = ViewBindings.findChildViewById(rootView, id);
      if (panelAmountDetailTitleBtnLayoutThisWeekSection == null) {
        break missingId;
      }
      ItemRowSectionBinding binding_rowTwo = ItemRowSectionBinding.bind(panelAmountDetailTitleBtnLayoutThisWeekSection);

      id = R.id.panel_section_in_amount_detail_title_btn_layout_weekly_section;
      View panelAmountDetailTitleBtnLayoutWeeklySection = ViewBindings.findChildViewById(rootView, id);
      if (panelAmountDetailTitleBtnLayoutWeeklySection == null) {
        break missingId;
      }
      ItemRowSectionBinding binding_rowThree = ItemRowSectionBinding.bind(panelAmountDetailTitleBtnLayoutWeeklySection);

      id = R.id.panel_section_in_amount_detail_title_btn_layout_yearly_accumulated_section;
      View panelAmountDetailTitleBtnLayoutYearlyAccumulatedSection = ViewBindings.findChildViewById(rootView, id);
      if (panelAmountDetailTitleBtnLayoutYearlyAccumulatedSection == null) {
        break missingId;
      }
      ItemRowSectionBinding binding_rowFour = ItemRowSectionBinding.bind(panelAmountDetailTitleBtnLayoutYearlyAccumulatedSection);

      // The ScrollView cast happens last, so a root of another type that still holds all ten ids
      // fails with ClassCastException rather than the missing-view message.
      return new ScrollContentBinding((ScrollView) rootView, binding_headerSection, panelOne,
          binding_rowOne, textValue, panelTwo, imageIcon, textLabel, binding_rowTwo, binding_rowThree,
          binding_rowFour);
    }
    // id holds the first id that failed. For example, when panel_amount is absent, no later
    // lookups run and the message names panel_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
