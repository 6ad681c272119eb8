/*
 * Holds typed references to the views of the financial_account_info layout, so callers can reach
 * them without their own lookups. inflate builds the view tree and hands it to bind. bind resolves
 * each child by id in a fixed order, wraps the toolbar child in a LoadingItemBinding, and only
 * then runs the private constructor. A binding is therefore complete, with every field set, or it
 * is never created, because bind throws instead. getRoot returns the ConstraintLayout that all the
 * other views sit under.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

public final class CardGridBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Holds a LoadingItemBinding for the R.id.toolbar child rather than the raw View, so that view's
   * own children are reached through navBar's fields.
   */
  @NonNull
  public final LoadingItemBinding navBar;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Guideline endGuideline;

  private CardGridBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout rowLayout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull Guideline startGuideline, @NonNull LoadingItemBinding navBar,
      @NonNull RelativeLayout cardLayout, @NonNull Guideline middleGuideline,
      @NonNull TextView captionText, @NonNull TextView valueText, @NonNull Guideline endGuideline) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.rowLayout = rowLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.startGuideline = startGuideline;
    this.navBar = navBar;
    this.cardLayout = cardLayout;
    this.middleGuideline = middleGuideline;
    this.captionText = captionText;
    this.valueText = valueText;
    this.endGuideline = endGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit the parent, while false keeps
    // the root detached until the step below adds it on request. With attachToParent true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.financial_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the error below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first view not found,
    // and later views are never searched. Example: if R.id.black and R.id.buttonLayout resolve but
    // R.id.firstText does not, the block exits at the third step with id equal to R.id.firstText.
    missingId: {
      id = R.id.black;
      // The result is cast to the declared type at this assignment, so a view with this id but
      // another class throws ClassCastException here instead of giving null.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.listSection;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.guidelineBegin;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // The toolbar view is wrapped right after it is found, before the remaining lookups run.
      LoadingItemBinding binding_navBar = LoadingItemBinding.bind(navBar);

      id = R.id.style;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.descValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root is cast last, so a root that isn't a ConstraintLayout fails with
      // ClassCastException only after every child was found.
      return new CardGridBinding((ConstraintLayout) rootView, topLayout, rowLayout, firstText,
          secondText, startGuideline, binding_navBar, cardLayout, middleGuideline, captionText,
          valueText, endGuideline);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
