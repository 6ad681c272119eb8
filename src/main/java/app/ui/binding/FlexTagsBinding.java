/*
 * Holds direct references to the views of a scrollable layout with top and bottom panes, a
 * guideline, caption and label texts, an icon and a flexbox of tags. bind resolves each required
 * id under an existing root in a fixed order and builds the holder only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first absent id. The root itself
 * serves as the scroll pane, and the close button is the same view as the icon. There is no
 * inflate method, so the caller must already have the view tree.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexTagsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout topPane;

  @NonNull
  public final ScrollView scrollPane;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout bottomPane;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView icon;
  /**
   * Not looked up on its own: the constructor assigns it the icon view, so both fields refer to
   * one ImageView and changes through either affect the same view.
   */
  public final ImageView closeButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  private FlexTagsBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout topPane,
      @NonNull ScrollView scrollPane, @NonNull Guideline guideline,
      @NonNull RelativeLayout bottomPane, @NonNull TextView captionText, @NonNull ImageView icon,
      @NonNull TextView labelText, @NonNull FlexboxLayout tagsLayout) {
    this.rootView = rootView;
    this.topPane = topPane;
    this.scrollPane = scrollPane;
    this.guideline = guideline;
    this.bottomPane = bottomPane;
    this.captionText = captionText;
    this.icon = icon;
    this.closeButton = this.icon;
    this.labelText = labelText;
    this.tagsLayout = tagsLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexTagsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.top_pane;
      RelativeLayout topPane = ViewBindings.findChildViewById(rootView, id);
      if (topPane == null) {
        break missingId;
      }

      // No lookup is needed here because the root is reused as the scroll pane; the cast throws
      // ClassCastException if the root is not a ScrollView, and that happens before the guideline
      // is searched.
      ScrollView scrollPane = (ScrollView) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.bottom_pane;
      RelativeLayout bottomPane = ViewBindings.findChildViewById(rootView, id);
      if (bottomPane == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      return new FlexTagsBinding((ScrollView) rootView, topPane, scrollPane, guideline, bottomPane,
          captionText, icon, labelText, tagsLayout);
    }
    // id still holds the value from the step that broke out, so the message names exactly the
    // first missing view by its full resource name in Android's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
