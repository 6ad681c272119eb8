/*
 * Binds the views of the view_pager_screen layout. Its ConstraintLayout root holds ImageViews, a
 * Button, a ProgressBar, a TypeWriterTextView, a ViewPager2, and several layouts and texts.
 * inflate creates the tree and hands it to bind, which looks up fourteen children by id in a fixed
 * order and throws on the first one absent, so a binding is never returned with a null field.
 * Every field is a direct view reference with no nested bindings, and getRoot returns the root
 * passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.ui.shared_components.TypeWriterTextView;

public final class ViewPagerScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From R.id.contentImage.
   */
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout overlayLayout;

  /**
   * From R.id.faceImage, which is looked up right after faceOverlay.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * An app-defined TextView subtype. The view under R.id.screenTyping must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TypeWriterTextView typingText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * From R.id.textCounter.
   */
  @NonNull
  public final TextView counterText;

  /**
   * A ViewPager2 from R.id.viewPager; nothing here sets its adapter, so callers must do it.
   */
  @NonNull
  public final ViewPager2 pager;

  private ViewPagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerImage,
      @NonNull RelativeLayout contentLayout, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull FrameLayout overlayLayout, @NonNull ImageView iconImage,
      @NonNull Guideline guideline, @NonNull ProgressBar progressBar,
      @NonNull TypeWriterTextView typingText, @NonNull TextView subtitleText,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView counterText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.overlayLayout = overlayLayout;
    this.iconImage = iconImage;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.typingText = typingText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.counterText = counterText;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. The root is added below when attachToParent is
    // true, which then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerScreenBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the error below.
    int id;
    // Lookups run top to bottom and stop at the first null, with id holding that view's id.
    // Example: if only R.id.screenTyping is missing, the first eight lookups succeed, the ninth
    // fails, and the message names screenTyping without the last five being searched.
    missingId: {
      id = R.id.contentImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentCreate;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.faceOverlay;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.faceImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.guidelineContent;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screenTyping;
      // The cast to TypeWriterTextView happens at this assignment, before the null check.
      TypeWriterTextView typingText = ViewBindings.findChildViewById(rootView, id);
      if (typingText == null) {
        break missingId;
      }

      id = R.id.screenText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.screenFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.screenBottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.textCounter;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast last, so a root that isn't a ConstraintLayout throws ClassCastException
      // only after all fourteen children were found.
      return new ViewPagerScreenBinding((ConstraintLayout) rootView, headerImage, contentLayout,
          actionButton, titleText, overlayLayout, iconImage, guideline, progressBar, typingText,
          subtitleText, footerLayout, bottomLayout, counterText, pager);
    }
    // Reached only through a break; getResourceName gives the package:type/name form that the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
