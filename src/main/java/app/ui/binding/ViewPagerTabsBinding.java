/*
 * Holds a tabbed layout's root, its included header, its TabLayout and its ViewPager2. inflate
 * builds R.layout.view_pager_tabs and passes it to bind. bind finds the header's root, binds it
 * through ToolbarBinding, then looks up the tabs and the pager. It throws NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import dalsavia.com.weltelix.R;

/** Views of a tabbed screen: the included header, the tabs and their pager. */
public final class ViewPagerTabsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ToolbarBinding made from the view with id header, so the header's back button, title and add
   * button are reached through it.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding header, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false means the parent only provides layout params. attachToParent true adds the view below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerTabsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; the order is
    // header, tab_layout, view_pager.
    missingId: {
      id = R.id.header;
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // ToolbarBinding.bind throws for a header lacking one of its three views, before tab_layout
      // and view_pager are searched.
      ToolbarBinding header = ToolbarBinding.bind(headerRoot);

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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ViewPagerTabsBinding((ConstraintLayout) rootView, header, tabLayout, viewPager);
    }
    // Example: a layout without view_pager ends here with <package>:id/view_pager in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
