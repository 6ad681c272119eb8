/*
 * Gives typed access to the views of the obtain_form layout: three EditText inputs, a CheckBox, a
 * Button, an ImageView, three guidelines, several TextViews, nested layouts, a toolbar and eight
 * option labels. inflate creates the tree, and bind resolves twenty-six children by id in a fixed
 * sequence. It wraps the toolbar view in a LoadingItemBinding and reuses the root itself as
 * contentLayout. If any lookup returns null, bind stops and throws with that view's resource name,
 * so a partly filled binding is never returned. The fields are public and final, so callers read
 * the views directly and cannot reassign them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import dalsavia.com.weltelix.R;

public final class FormBinding {
  /**
   * The same object as contentLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  /**
   * A LoadingItemBinding built from the R.id.toolbar child, so the toolbar's own views are fields
   * of this object.
   */
  @NonNull
  public final LoadingItemBinding toolbar;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Not found by a child lookup: bind assigns the root view itself, so this field and getRoot()
   * are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionFour;

  @NonNull
  public final TextView optionFive;

  @NonNull
  public final TextView optionSix;

  @NonNull
  public final TextView optionSeven;

  @NonNull
  public final TextView optionEight;

  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCheckBox,
      @NonNull TextView labelText, @NonNull Button submitButton, @NonNull EditText nameInput,
      @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull ImageView photoImage,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineMiddle,
      @NonNull Guideline guidelineEnd, @NonNull TextView titleText, @NonNull TextView hintText,
      @NonNull TextView errorText, @NonNull LoadingItemBinding toolbar,
      @NonNull RelativeLayout buttonLayout, @NonNull LinearLayout formLayout,
      @NonNull TextView footerText, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout socialLayout, @NonNull TextView optionOne, @NonNull TextView optionTwo,
      @NonNull TextView optionThree, @NonNull TextView optionFour, @NonNull TextView optionFive,
      @NonNull TextView optionSix, @NonNull TextView optionSeven, @NonNull TextView optionEight) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.labelText = labelText;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.photoImage = photoImage;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.toolbar = toolbar;
    this.buttonLayout = buttonLayout;
    this.formLayout = formLayout;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.socialLayout = socialLayout;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
    this.optionEight = optionEight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the root is added to parent below when attachToParent is
    // true, and parent must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.obtain_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the error below.
    int id;
    // Lookups follow the order below. The first null breaks out with id left at that view's id,
    // and all later views stay unsearched. Example: a layout without R.id.nameHint passes the
    // first eleven lookups and fails on the twelfth, so the message names nameHint even if later
    // ids are missing too.
    missingId: {
      id = R.id.aggreement;
      // This assignment casts the result, so a view with a matching id but another class throws
      // ClassCastException here rather than reaching the null check.
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.contentOption;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.guidelineOne;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTwo;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guidelineThree;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound as a LoadingItemBinding at once, before the remaining lookups
      // run.
      LoadingItemBinding binding_toolbar = LoadingItemBinding.bind(toolbar);

      id = R.id.style;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This cast happens mid-sequence. A root that isn't a ConstraintLayout throws
      // ClassCastException before screenFooter and the option views are searched, and no id-based
      // message is produced.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.screenFooter;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.optionOne;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.optionThree;
      TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.optionFour;
      TextView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.optionFive;
      TextView optionFive = ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }

      id = R.id.optionSix;
      TextView optionSix = ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }

      // The seventh option reads R.id.textCounter, while the other option fields use ids named
      // after themselves.
      id = R.id.textCounter;
      TextView optionSeven = ViewBindings.findChildViewById(rootView, id);
      if (optionSeven == null) {
        break missingId;
      }

      id = R.id.optionEight;
      TextView optionEight = ViewBindings.findChildViewById(rootView, id);
      if (optionEight == null) {
        break missingId;
      }

      // Passes the root twice, cast once as rootView and once as contentLayout, together with the
      // nested toolbar binding.
      return new FormBinding((ConstraintLayout) rootView, agreeCheckBox, labelText, submitButton,
          nameInput, emailInput, phoneInput, photoImage, guidelineStart, guidelineMiddle,
          guidelineEnd, titleText, hintText, errorText, binding_toolbar, buttonLayout, formLayout,
          footerText, contentLayout, socialLayout, optionOne, optionTwo, optionThree, optionFour,
          optionFive, optionSix, optionSeven, optionEight);
    }
    // Reached only via a break; getResourceName gives the package:type/name form that the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
