/*
 * Holds the profile layout's root and eighteen views found in it. Two of these are nested
 * bindings: the included toolbar, bound through ToolbarBinding, and the footer, bound through
 * ButtonPairBinding. The rest are plain views: title, search field, clear button, four images,
 * content layouts, grid, tabs, pager, progress bar and two buttons. inflate builds
 * R.layout.profile and passes it to bind. bind searches for each view in turn and throws
 * NullPointerException naming the first id it cannot find. Nested bindings are built as soon as
 * their root is found, so a gap inside the toolbar surfaces before the later views here are
 * searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import dalsavia.com.weltelix.R;

/** Views of the exercise search: the toolbar and search field, the device grid, the exercise tabs and pager, and the footer buttons. */
public final class ProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The toolbar's own views are reached through this nested binding, not as fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Made by passing the view with id footer to ButtonPairBinding.bind.
   */
  @NonNull
  public final ButtonPairBinding footer;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull LinearLayout titleLayout, @NonNull TextView titleText, @NonNull EditText searchInput, @NonNull ImageView clearButton, @NonNull ImageView imageTop, @NonNull ImageView imageBottom, @NonNull ImageView imageLeft, @NonNull ImageView imageRight, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout layoutRight, @NonNull GridView gridView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull ProgressBar progressBar, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull ButtonPairBinding footer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.contentLayout = contentLayout;
    this.layoutRight = layoutRight;
    this.gridView = gridView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params, because false stops the inflater from attaching. The
    // attach happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Every lookup first stores its id, so a break leaves id naming the view that was missing. The
    // search order runs from toolbar to footer exactly as written, and stops at the first gap.
    missingId: {
      id = R.id.toolbar;
      View toolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoot == null) {
        break missingId;
      }
      // The toolbar's root is handed to ToolbarBinding.bind at once. If one of the toolbar's own
      // views is absent, that bind throws with its own id, and the checks below never run.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarRoot);

      // From here on each view is searched under this binding's root, not under the toolbar.
      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The footer, like the toolbar, is found only as a plain View; its typed children come from
      // its own binding.
      id = R.id.footer;
      View footerRoot = ViewBindings.findChildViewById(rootView, id);
      if (footerRoot == null) {
        break missingId;
      }
      // Whatever ButtonPairBinding.bind returns is stored as the footer field.
      ButtonPairBinding footer = ButtonPairBinding.bind(footerRoot);

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ProfileBinding((ConstraintLayout) rootView, toolbar, titleLayout, titleText, searchInput, clearButton, imageTop, imageBottom, imageLeft, imageRight, contentLayout, layoutRight, gridView, tabLayout, viewPager, progressBar, primaryButton, secondaryButton, footer);
    }
    // Example: with every view present except progress_bar, id is R.id.progress_bar here and the
    // message ends in <package>:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
