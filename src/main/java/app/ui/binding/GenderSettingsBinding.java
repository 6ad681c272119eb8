/*
 * Holds direct references to the views of the gender_settings layout so callers can reach them
 * without repeated lookups. An instance comes only from bind, which inflate calls after inflating
 * the layout. bind searches the root for each required child by ID. It either passes all of them
 * to the private constructor or throws, naming the first ID it could not find. Several views are
 * reachable under two field names because the constructor copies one field into another, and the
 * root ConstraintLayout is exposed both by getRoot and as mainLayout. All fields are final, so the
 * references never change after binding.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import dalsavia.com.weltelix.ui.bottom_menu.home.settings.GenderCustomSpinner;

/**
 * Every public field is set once in the constructor and is never null afterwards, since bind
 * refuses to build an instance when any lookup returns null.
 */
public final class GenderSettingsBinding {
  /**
   * Kept private and reached through getRoot; bind passes the same ConstraintLayout here and to
   * mainLayout, so the two always refer to one object.
   */
  private final ConstraintLayout rootView;

  public final ImageView avatarImage;

  public final Button saveButton;

  public final LinearLayout formLayout;

  public final ImageView photoOne;

  public final ImageView photoTwo;

  public final ImageView photoThree;

  public final ImageView photoFour;

  public final ImageView photoFive;

  public final Button cancelButton;

  /**
   * The layout root itself rather than a child: bind supplies the cast root view, so changes made
   * through mainLayout act on the whole layout.
   */
  public final ConstraintLayout mainLayout;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final View dividerSix;

  public final View dividerSeven;

  public final TextView labelOne;

  public final EditText inputOne;
  /**
   * Second name for the inputOne view rather than a separate lookup: the constructor assigns
   * this.inputOne to it, so writes through either name reach one EditText. The same pairing holds
   * for emailInput, phoneLayout, addressInput, notesInput, textNine, titleText, hintText,
   * textEleven, textTwelve and textThirteen.
   */
  public final EditText nameInput;

  public final EditText inputTwo;
  /**
   * Alias of inputTwo, filled by copying that field in the constructor.
   */
  public final EditText emailInput;

  public final LinearLayout inputRow;
  /**
   * Alias of inputRow; both names refer to the same LinearLayout.
   */
  public final LinearLayout phoneLayout;

  public final EditText inputThree;
  /**
   * Alias of inputThree, copied from that field after it is assigned.
   */
  public final EditText addressInput;

  public final EditText inputFour;
  /**
   * Alias of inputFour; edits through either name act on one EditText.
   */
  public final EditText notesInput;

  public final TextView labelTwo;

  /**
   * A ConstraintLayout Guideline, looked up like the other children; bind fails on a missing
   * guideline ID just as it does for visible views.
   */
  public final Guideline guideline;

  public final TextView labelThree;
  /**
   * Alias of labelThree; any change to which view backs labelThree also changes textNine, because
   * the constructor copies the field.
   */
  public final TextView textNine;

  public final TextView labelFour;
  /**
   * Alias of labelFour, set from that field in the constructor.
   */
  public final TextView titleText;

  public final LinearLayout sectionLayout;

  public final TextView labelFive;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  public final TextView valueFive;

  public final TextView valueSix;

  public final TextView labelSix;
  /**
   * Alias of labelSix; both names return the same TextView.
   */
  public final TextView hintText;

  /**
   * A GenderCustomSpinner from the settings package rather than a platform widget. bind fetches it
   * with the same generic lookup, so the view under gender_spinner must be of this type for the
   * assignment to hold.
   */
  public final GenderCustomSpinner genderSpinner;

  public final TextView textOne;

  public final TextView textTwo;
  /**
   * Alias of textTwo, copied from that field.
   */
  public final TextView textEleven;

  public final TextView textThree;
  /**
   * Alias of textThree, copied from that field.
   */
  public final TextView textTwelve;

  public final LinearLayout footerLayout;

  public final TextView textFour;
  /**
   * Alias of textFour, copied from that field.
   */
  public final TextView textThirteen;

  public final TextView textFive;

  /**
   * Private, so bind is the only way to get an instance. It receives views that have already been
   * checked for null and only stores them, filling each alias field from the field assigned just
   * before it.
   */
  private GenderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull Button saveButton,
      @NonNull LinearLayout formLayout, @NonNull ImageView photoOne, @NonNull ImageView photoTwo,
      @NonNull ImageView photoThree, @NonNull ImageView photoFour, @NonNull ImageView photoFive,
      @NonNull Button cancelButton, @NonNull ConstraintLayout mainLayout,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix,
      @NonNull View dividerSeven, @NonNull TextView labelOne, @NonNull EditText inputOne,
      @NonNull EditText inputTwo, @NonNull LinearLayout inputRow, @NonNull EditText inputThree,
      @NonNull EditText inputFour, @NonNull TextView labelTwo, @NonNull Guideline guideline,
      @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull LinearLayout sectionLayout, @NonNull TextView labelFive,
      @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree,
      @NonNull TextView valueFour, @NonNull TextView valueFive, @NonNull TextView valueSix,
      @NonNull TextView labelSix, @NonNull GenderCustomSpinner genderSpinner,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull LinearLayout footerLayout, @NonNull TextView textFour,
      @NonNull TextView textFive) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.saveButton = saveButton;
    this.formLayout = formLayout;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.photoFour = photoFour;
    this.photoFive = photoFive;
    this.cancelButton = cancelButton;
    this.mainLayout = mainLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.labelOne = labelOne;
    this.inputOne = inputOne;
    // Reads the field set on the line above; moving this line before that assignment would not
    // compile, because the final field would be read before it is definitely assigned.
    this.nameInput = this.inputOne;
    this.inputTwo = inputTwo;
    this.emailInput = this.inputTwo;
    this.inputRow = inputRow;
    this.phoneLayout = this.inputRow;
    this.inputThree = inputThree;
    this.addressInput = this.inputThree;
    this.inputFour = inputFour;
    this.notesInput = this.inputFour;
    this.labelTwo = labelTwo;
    this.guideline = guideline;
    this.labelThree = labelThree;
    this.textNine = this.labelThree;
    this.labelFour = labelFour;
    this.titleText = this.labelFour;
    this.sectionLayout = sectionLayout;
    this.labelFive = labelFive;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.labelSix = labelSix;
    this.hintText = this.labelSix;
    this.genderSpinner = genderSpinner;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textEleven = this.textTwo;
    this.textThree = textThree;
    this.textTwelve = this.textThree;
    this.footerLayout = footerLayout;
    this.textFour = textFour;
    this.textThirteen = this.textFour;
    this.textFive = textFive;
  }

  /**
   * Returns the root ConstraintLayout stored at bind time, the view to place in a container; it is
   * the same object as mainLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater has no container from
   * which to build layout parameters for the root, so the root's layout_ attributes are not
   * applied until something adds it to a parent.
   */
  @NonNull
  public static GenderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates gender_settings, optionally adds the root to parent, then binds. With attachToParent
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static GenderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater still uses parent to create fitting
    // layout parameters but returns the inflated root itself instead of parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.gender_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws from bind with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Takes an already inflated root, finds each required child by ID and throws if any is absent,
   * so a root inflated elsewhere can be wrapped as well.
   */
  @NonNull
  public static GenderSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the lookup.
    int id;
    // Labeled block: break missingId skips the return and lands on the throw below, with id still
    // holding the ID of the lookup that failed. Completing all lookups returns from inside the
    // block.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.photo_one;
      ImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = R.id.photo_two;
      ImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = R.id.photo_three;
      ImageView photoThree = ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = R.id.photo_four;
      ImageView photoFour = ViewBindings.findChildViewById(rootView, id);
      if (photoFour == null) {
        break missingId;
      }

      id = R.id.photo_five;
      ImageView photoFive = ViewBindings.findChildViewById(rootView, id);
      if (photoFive == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast only here, after the first nine lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException, but only once those earlier children were
      // found; otherwise the missing ID is reported first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_five;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_six;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      id = R.id.divider_seven;
      View dividerSeven = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeven == null) {
        break missingId;
      }

      id = R.id.label_one_2;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.input_one;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.input_row;
      LinearLayout inputRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRow == null) {
        break missingId;
      }

      id = R.id.input_three;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.input_four;
      EditText inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.label_two_2;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_three_2;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four_2;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.label_five_2;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_five;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.value_six;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.gender_spinner;
      GenderCustomSpinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // rootView2 appears twice, as the private root and as mainLayout, which is why both names
      // return the same layout.
      return new GenderSettingsBinding(rootView2, avatarImage, saveButton, formLayout, photoOne,
          photoTwo, photoThree, photoFour, photoFive, cancelButton, rootView2, dividerOne,
          dividerTwo, dividerThree, dividerFour, dividerFive, dividerSix, dividerSeven, labelOne,
          inputOne, inputTwo, inputRow, inputThree, inputFour, labelTwo, guideline, labelThree,
          labelFour, sectionLayout, labelFive, valueOne, valueTwo, valueThree, valueFour,
          valueFive, valueSix, labelSix, genderSpinner, textOne, textTwo, textThree, footerLayout,
          textFour, textFive);
    }
    // getResourceName turns the numeric ID into its full resource name of the form
    // package:id/entry, for example one ending in id/save_button when that lookup failed, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view was null; the message carries the resource
    // name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
