/*
 * Binds the views of the flexbox_scrolllayout layout, whose root is a ScrollView, into public
 * final fields. inflate creates the tree and passes it to bind. bind looks up seven children in
 * order, wraps the footerBar child in a FooterBinding, and throws at the first missing child, so a
 * returned binding never has a null field. Only the three-argument inflate is offered, so a caller
 * with no container passes null and false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

public final class FlexScrollBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * Holds the FooterBinding built from the footerBar child, not the bare view.
   */
  @NonNull
  public final FooterBinding sectionBar;

  private FlexScrollBinding(@NonNull ScrollView rootView, @NonNull ImageView iconImage,
      @NonNull ImageView logoImage, @NonNull TextView nameText, @NonNull ImageView avatarImage,
      @NonNull TextView infoText, @NonNull FlexboxLayout tagsLayout,
      @NonNull FooterBinding sectionBar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.infoText = infoText;
    this.tagsLayout = tagsLayout;
    this.sectionBar = sectionBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that the root's layout params fit it. The view joins parent only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.flexbox_scrolllayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexScrollBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the error below.
    int id;
    // Lookups run in field order and stop at the first null, leaving id at that view's id.
    // Example: if R.id.flexFace is missing, no other child is searched and the message names
    // flexFace.
    missingId: {
      id = R.id.flexFace;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.flexIcon;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.flexName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.flexScroll;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.flexText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.flexTag;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.footerBar;
      View sectionBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionBar == null) {
        break missingId;
      }
      // The nested binding is built before the constructor runs, so it exists when this binding
      // does.
      FooterBinding binding_sectionBar = FooterBinding.bind(sectionBar);

      // Throws ClassCastException if the root isn't a ScrollView; this check comes only after all
      // seven children were found.
      return new FlexScrollBinding((ScrollView) rootView, iconImage, logoImage, nameText,
          avatarImage, infoText, tagsLayout, binding_sectionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
