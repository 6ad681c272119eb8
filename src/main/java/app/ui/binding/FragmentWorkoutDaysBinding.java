/*
 * Finds and holds the back button, add button, tab layout and view pager of the workout days
 * layout as typed fields. inflate creates the layout and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. Lookups run in a fixed order, and the first absent
 * id aborts construction with a NullPointerException that names that resource. As a result, any
 * instance has all four views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import dalsavia.com.weltelix.R;

/** Views of the workout days screen: back and add buttons, the day tabs and their pager. */
public final class FragmentWorkoutDaysBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentWorkoutDaysBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView addButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.addButton = addButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred so the inflater returns the new root rather than parent; parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_workout_days, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDaysBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A break carries id out to the error path; if tab_layout is missing, for example, the
    // exception names that resource and view_pager is never looked up.
    missingId: {
      id = R.id.back_button;
      // Searches only the descendants of rootView, so the id must sit on a child and not on the
      // root.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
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

      // Requires the layout root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentWorkoutDaysBinding((ConstraintLayout) rootView, backButton, addButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
