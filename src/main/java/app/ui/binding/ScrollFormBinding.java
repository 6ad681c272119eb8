/*
 * Caches the views of a scrolling form: a save button, summary and status panes, avatar and badge
 * images, a subtitle, a loading header, an item list and three row items. inflate builds
 * R.layout.scroll_form and passes its root to bind. bind resolves each required id in order,
 * wrapping the header in LoadingItemBinding and each row in RowItemBinding as soon as it is found.
 * The root doubles as scrollContent. If any lookup fails, nothing is constructed and a
 * NullPointerException names the first absent id.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout summaryPane;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout fieldsRow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LoadingItemBinding header;

  @NonNull
  public final ConstraintLayout statusPane;

  @NonNull
  public final TextView statusText;

  /**
   * Found under R.id.list, not under an id named after this field.
   */
  @NonNull
  public final RecyclerView itemList;

  /**
   * Same object as the private rootView; bind casts the root instead of looking up an id.
   */
  @NonNull
  public final ScrollView scrollContent;

  /**
   * Three row bindings from R.id.row1, row2 and row3 in that order; each is produced by
   * RowItemBinding.bind on its row view.
   */
  @NonNull
  public final RowItemBinding firstRow;

  @NonNull
  public final RowItemBinding secondRow;

  @NonNull
  public final RowItemBinding thirdRow;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button saveButton,
      @NonNull ConstraintLayout summaryPane, @NonNull ImageView avatar, @NonNull ImageView badge,
      @NonNull LinearLayout fieldsRow, @NonNull TextView subtitle,
      @NonNull LoadingItemBinding header, @NonNull ConstraintLayout statusPane,
      @NonNull TextView statusText, @NonNull RecyclerView itemList,
      @NonNull ScrollView scrollContent, @NonNull RowItemBinding firstRow,
      @NonNull RowItemBinding secondRow, @NonNull RowItemBinding thirdRow) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.summaryPane = summaryPane;
    this.avatar = avatar;
    this.badge = badge;
    this.fieldsRow = fieldsRow;
    this.subtitle = subtitle;
    this.header = header;
    this.statusPane = statusPane;
    this.statusText = statusText;
    this.itemList = itemList;
    this.scrollContent = scrollContent;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The sequence fixes which id is reported when several are missing: saveButton is checked
    // first and row3 last, so an absent avatar and row2 together report avatar.
    missingId: {
      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.summaryPane;
      ConstraintLayout summaryPane = ViewBindings.findChildViewById(rootView, id);
      if (summaryPane == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.fieldsRow;
      LinearLayout fieldsRow = ViewBindings.findChildViewById(rootView, id);
      if (fieldsRow == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is made at once, so anything LoadingItemBinding.bind throws happens
      // before statusPane and later ids are searched.
      LoadingItemBinding binding_header = LoadingItemBinding.bind(header);

      id = R.id.statusPane;
      ConstraintLayout statusPane = ViewBindings.findChildViewById(rootView, id);
      if (statusPane == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Reuses the root as scrollContent; the cast throws ClassCastException if the root is not a
      // ScrollView, before any row lookup runs.
      ScrollView scrollContent = (ScrollView) rootView;

      id = R.id.row1;
      View row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }
      // Each row's own bind runs right after its view is found, so a row lacking one of its inner
      // views throws from RowItemBinding.bind with that inner id, not from the handler below.
      RowItemBinding binding_row1 = RowItemBinding.bind(row1);

      id = R.id.row2;
      View row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }
      RowItemBinding binding_row2 = RowItemBinding.bind(row2);

      id = R.id.row3;
      View row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }
      RowItemBinding binding_row3 = RowItemBinding.bind(row3);

      return new ScrollFormBinding((ScrollView) rootView, saveButton, summaryPane, avatar, badge,
          fieldsRow, subtitle, binding_header, statusPane, statusText, itemList, scrollContent,
          binding_row1, binding_row2, binding_row3);
    }
    // getResourceName turns the id of the failing step into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
