/*
 * Binds the views of the scroll_sublayout layout: a ConstraintLayout root with nested layouts, a
 * RecyclerView, two TextViews, and an included header bound as an ImageLabelItemBinding. inflate
 * builds the tree and passes it to bind. bind resolves eight children in order and throws on the
 * first missing one, so every field of a returned binding is set. The binding sets no content, so
 * callers fill the RecyclerView and the texts through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

public final class RecyclerPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child found by R.id.contentFrame, separate from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Resolved from R.id.listSection as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout sideLayout;

  /**
   * Wraps the R.id.headerSection child, so its inner views are reached through this nested
   * binding.
   */
  @NonNull
  public final ImageLabelItemBinding headerSection;

  /**
   * Resolved from R.id.myListLayout.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout sideLayout, @NonNull ImageLabelItemBinding headerSection,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.sideLayout = sideLayout;
    this.headerSection = headerSection;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the root is attached below on request, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.scroll_sublayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the error below.
    int id;
    // Each lookup sets id first, so the first failure leaves id pointing at that view. Example: if
    // R.id.textLabel is absent, the six earlier lookups succeed, the seventh breaks out, and
    // R.id.textTitle is never searched.
    missingId: {
      id = R.id.contentFrame;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listSection;
      RelativeLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The header view is bound as a nested binding right after it is found and before the next
      // lookup.
      ImageLabelItemBinding binding_headerSection = ImageLabelItemBinding.bind(headerSection);

      id = R.id.myListLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight children were found; any
      // other root type throws ClassCastException.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, contentLayout, headerLayout,
          sideLayout, binding_headerSection, footerLayout, recyclerView, titleText, subtitleText);
    }
    // Reached only by a break; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
