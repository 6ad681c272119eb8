/*
 * Resolves the views of one row item: left, content and detail panes, an icon box, title, subtitle
 * and value texts, a footer and an icon. bind searches each required id under the given root and
 * throws a NullPointerException naming the first one absent. There is no inflate or getRoot, so
 * the holder is only created around an existing view, such as each of the three rows
 * ScrollFormBinding binds. The root itself is kept both as the private root and as the detail
 * pane.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftPane;

  @NonNull
  public final ConstraintLayout contentPane;

  @NonNull
  public final LinearLayout iconBox;

  /**
   * Always the same object as the private rootView, since bind takes it from the root rather than
   * looking it up by id.
   */
  @NonNull
  public final ConstraintLayout detailPane;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView valueText;

  private RowItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout leftPane,
      @NonNull ConstraintLayout contentPane, @NonNull LinearLayout iconBox,
      @NonNull ConstraintLayout detailPane, @NonNull TextView titleText,
      @NonNull LinearLayout footer, @NonNull TextView subtitleText, @NonNull ImageView icon,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.leftPane = leftPane;
    this.contentPane = contentPane;
    this.iconBox = iconBox;
    this.detailPane = detailPane;
    this.titleText = titleText;
    this.footer = footer;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.valueText = valueText;
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.left_pane;
      LinearLayout leftPane = ViewBindings.findChildViewById(rootView, id);
      if (leftPane == null) {
        break missingId;
      }

      id = R.id.content_pane;
      ConstraintLayout contentPane = ViewBindings.findChildViewById(rootView, id);
      if (contentPane == null) {
        break missingId;
      }

      id = R.id.icon_box;
      LinearLayout iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      // The root stands in as the detail pane; the cast throws ClassCastException if the row's top
      // view is not a ConstraintLayout, before the title and later lookups run.
      ConstraintLayout detailPane = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The icon is found under R.id.row_icon, so renaming that id in the layout breaks this
      // lookup even though the field is called icon.
      id = R.id.row_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new RowItemBinding((ConstraintLayout) rootView, leftPane, contentPane, iconBox,
          detailPane, titleText, footer, subtitleText, icon, valueText);
    }
    // id is left at the step that broke out, so the message gives the full resource name of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
