/*
 * Binds the quest_menu layout to typed view fields. inflate builds the layout and passes its root
 * to bind, which looks up each required child by id in a fixed order and returns one holder of the
 * found views. The placeholder child is wrapped in its own SimpleRootBinding. The first absent
 * view stops binding with an exception that names its resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.SimpleRootBinding;
import com.google.android.material.tabs.TabLayout;
import dalsavia.com.weltelix.R;

/** Views of the quest menu: the header values, the quest title, and the tabs over their pager. */
public final class QuestMenuBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final TextView questTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SimpleRootBinding placeholder;

  private QuestMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerLabel, @NonNull TextView headerValue, @NonNull TextView questTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull SimpleRootBinding placeholder) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.headerValue = headerValue;
    this.questTitle = questTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.placeholder = placeholder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false, so the root still gets layout params from parent,
    // and is added by hand only when asked; attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.quest_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestMenuBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the absent view,
    // while the success path returns inside it, so reaching the code after the block always means
    // a view was missing.
    missingId: {
      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.header_value;
      TextView headerValue = ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      id = R.id.quest_title;
      TextView questTitle = ViewBindings.findChildViewById(rootView, id);
      if (questTitle == null) {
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

      id = R.id.placeholder;
      View placeholderRoot = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRoot == null) {
        break missingId;
      }
      // The placeholder child is bound from its own root view by its own binding class.
      SimpleRootBinding placeholder = SimpleRootBinding.bind(placeholderRoot);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new QuestMenuBinding((ConstraintLayout) rootView, headerLabel, headerValue, questTitle, tabLayout, viewPager, placeholder);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
