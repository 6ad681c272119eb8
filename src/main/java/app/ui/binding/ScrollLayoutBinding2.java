/*
 * Holds references to the views of the scroll_layout_2 layout, whose root is a ScrollView,
 * including a nested binding for an included row. inflate inflates the layout, optionally adds it
 * to a parent and calls bind. bind looks up each required child by ID, hands the view found under
 * layout_middle to IncludedRowBinding.bind, and passes everything to the private constructor. If
 * any lookup returns null, bind throws with the resource name of that ID. Three TextViews are also
 * exposed under a second field name, filled by copying within the constructor.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * All public fields are final and set once; bind builds an instance only after every lookup has
 * returned a non-null view, so none of them is null.
 */
public final class ScrollLayoutBinding2 {
  /**
   * Exposed through getRoot. Unlike the child views, it is not looked up but taken from the view
   * passed to bind and cast to ScrollView.
   */
  private final ScrollView rootView;
  public final LinearLayout headerLayout;
  public final TextView titleText;
  public final LinearLayout contentLayout;
  public final TextView subtitleText;
  public final View dividerOne;
  public final TextView labelOne;
  public final View dividerTwo;
  public final View dividerThree;
  public final View dividerFour;
  public final View dividerFive;
  public final View dividerSix;
  public final View dividerSeven;
  public final View dividerEight;
  public final View dividerNine;
  public final View dividerTen;
  public final View dividerEleven;
  public final View dividerTwelve;
  public final View dividerThirteen;
  public final TextView labelTwo;
  public final TextView labelThree;
  public final RelativeLayout rowOne;
  public final TextView labelFour;
  public final TextView valueOne;
  public final ConstraintLayout cardOne;
  public final TextView labelFive;
  public final Switch switchOne;
  public final ImageView iconOne;
  /**
   * Holds the binding for the included row rather than a view, so the row's own children are
   * reached through this object.
   */
  public final IncludedRowBinding includedRow;
  public final TextView labelSix;
  public final RelativeLayout rowTwo;
  public final TextView labelSeven;
  public final TextView valueTwo;
  public final ConstraintLayout cardTwo;
  public final TextView labelEight;
  public final Switch switchTwo;
  public final TextView labelNine;
  public final TextView labelTen;
  public final LinearLayout listLayout;
  public final TextView valueThree;
  public final TextView valueFour;
  public final TextView valueFive;
  public final ImageView iconTwo;
  public final ConstraintLayout cardThree;
  public final TextView textOne;
  /**
   * Alias of textOne, set from that field in the constructor, so both names reach one TextView.
   * labelTwelve and labelFourteen pair with textTwo and textFour in the same way.
   */
  public final TextView labelEleven;
  public final TextView textTwo;
  /**
   * Alias of textTwo, copied from that field.
   */
  public final TextView labelTwelve;
  public final TextView textThree;
  public final TextView textFour;
  /**
   * Alias of textFour, copied from that field.
   */
  public final TextView labelFourteen;

  /**
   * Private; only bind calls it, with views that were each checked for null, and it only stores
   * them.
   */
  private ScrollLayoutBinding2(@NonNull ScrollView rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleText, @NonNull View dividerOne, @NonNull TextView labelOne,
      @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour,
      @NonNull View dividerFive, @NonNull View dividerSix, @NonNull View dividerSeven,
      @NonNull View dividerEight, @NonNull View dividerNine, @NonNull View dividerTen,
      @NonNull View dividerEleven, @NonNull View dividerTwelve, @NonNull View dividerThirteen,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull RelativeLayout rowOne,
      @NonNull TextView labelFour, @NonNull TextView valueOne, @NonNull ConstraintLayout cardOne,
      @NonNull TextView labelFive, @NonNull Switch switchOne, @NonNull ImageView iconOne,
      @NonNull IncludedRowBinding includedRow, @NonNull TextView labelSix,
      @NonNull RelativeLayout rowTwo, @NonNull TextView labelSeven, @NonNull TextView valueTwo,
      @NonNull ConstraintLayout cardTwo, @NonNull TextView labelEight, @NonNull Switch switchTwo,
      @NonNull TextView labelNine, @NonNull TextView labelTen, @NonNull LinearLayout listLayout,
      @NonNull TextView valueThree, @NonNull TextView valueFour, @NonNull TextView valueFive,
      @NonNull ImageView iconTwo, @NonNull ConstraintLayout cardThree, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.dividerOne = dividerOne;
    this.labelOne = labelOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
    this.dividerNine = dividerNine;
    this.dividerTen = dividerTen;
    this.dividerEleven = dividerEleven;
    this.dividerTwelve = dividerTwelve;
    this.dividerThirteen = dividerThirteen;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.rowOne = rowOne;
    this.labelFour = labelFour;
    this.valueOne = valueOne;
    this.cardOne = cardOne;
    this.labelFive = labelFive;
    this.switchOne = switchOne;
    this.iconOne = iconOne;
    this.includedRow = includedRow;
    this.labelSix = labelSix;
    this.rowTwo = rowTwo;
    this.labelSeven = labelSeven;
    this.valueTwo = valueTwo;
    this.cardTwo = cardTwo;
    this.labelEight = labelEight;
    this.switchTwo = switchTwo;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.listLayout = listLayout;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.iconTwo = iconTwo;
    this.cardThree = cardThree;
    this.textOne = textOne;
    // Must follow the assignment of textOne: reading the final field through this before it is
    // assigned would not compile.
    this.labelEleven = this.textOne;
    this.textTwo = textTwo;
    this.labelTwelve = this.textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.labelFourteen = this.textFour;
  }

  /**
   * Returns the ScrollView root stored by bind, the view to place in a container.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. With attachToParent true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static ScrollLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout parameters; the return value is the inflated root, not parent.
    View root = inflater.inflate(R.layout.scroll_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already in parent.
    return bind(root);
  }

  /**
   * Wraps an already inflated root: each child is found by ID, and if one is missing the lookups
   * stop and the method throws instead of returning.
   */
  @NonNull
  public static ScrollLayoutBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends the lookup.
    int id;
    // break missingId jumps to the code after this block with id left at the failing ID; the only
    // normal exit is the return at the block's end.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Lookups use the exact ID names, here with a _2_2 suffix. If an ID in the layout is
      // renamed, this lookup returns null and bind throws with the old name.
      id = R.id.title_text_2_2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_layout_2_2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text_2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider_one_2;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.label_one_2_2;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // Field names and IDs are not in step here: dividerTwo is read from divider_one, and later
      // dividerSix, dividerSeven, dividerNine and dividerThirteen come from divider_two,
      // divider_three, divider_four and divider_five. A change to either the layout IDs or these
      // fields has to keep this pairing.
      id = R.id.divider_one;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_three_2;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_four_2;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_five_2;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerSeven = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeven == null) {
        break missingId;
      }

      id = R.id.divider_eight;
      View dividerEight = ViewBindings.findChildViewById(rootView, id);
      if (dividerEight == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerNine = ViewBindings.findChildViewById(rootView, id);
      if (dividerNine == null) {
        break missingId;
      }

      id = R.id.divider_ten;
      View dividerTen = ViewBindings.findChildViewById(rootView, id);
      if (dividerTen == null) {
        break missingId;
      }

      id = R.id.divider_eleven;
      View dividerEleven = ViewBindings.findChildViewById(rootView, id);
      if (dividerEleven == null) {
        break missingId;
      }

      id = R.id.divider_twelve;
      View dividerTwelve = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwelve == null) {
        break missingId;
      }

      id = R.id.divider_five;
      View dividerThirteen = ViewBindings.findChildViewById(rootView, id);
      if (dividerThirteen == null) {
        break missingId;
      }

      id = R.id.guideline;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three_2_2;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.row_one;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.label_four_2_2;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.value_one_2;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.card_one;
      ConstraintLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.label_five_2_2;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // Typed as the platform Switch; the view under switch_one must be of that class or the
      // assignment fails.
      id = R.id.switch_one;
      Switch switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      // iconOne comes from image_view2, an ID that does not follow the field name, and the error
      // message would show that ID.
      id = R.id.image_view2;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // Found as a plain View because only its presence is checked here; if it is absent, the
      // message names layout_middle.
      id = R.id.layout_middle;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // Only this nested binding is passed on to the constructor; no field here holds the included
      // view directly.
      IncludedRowBinding binding_includedRow = IncludedRowBinding.bind(includedRow);

      id = R.id.label_six_2;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.row_two;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.value_two_2;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.card_two;
      ConstraintLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.switch_two;
      Switch switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.label_nine;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.label_ten;
      TextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.value_three_2;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four_2;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_five_2;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.card_three;
      ConstraintLayout cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      // The last four lookups use IDs with a _2 suffix. textOne, textTwo and textFour also back
      // alias fields, so if one of these IDs is missing, bind throws and neither the field nor its
      // alias is set.
      id = R.id.text_one_2;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two_2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three_2;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four_2;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child was found, so a missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new ScrollLayoutBinding2((ScrollView) rootView, headerLayout, titleText,
          contentLayout, subtitleText, dividerOne, labelOne, dividerTwo, dividerThree,
          dividerFour, dividerFive, dividerSix, dividerSeven, dividerEight, dividerNine,
          dividerTen, dividerEleven, dividerTwelve, dividerThirteen, labelTwo, labelThree, rowOne,
          labelFour, valueOne, cardOne, labelFive, switchOne, iconOne, binding_includedRow,
          labelSix, rowTwo, labelSeven, valueTwo, cardTwo, labelEight, switchTwo, labelNine,
          labelTen, listLayout, valueThree, valueFour, valueFive, iconTwo, cardThree, textOne,
          textTwo, textThree, textFour);
    }
    // Converts the failing numeric ID into its full name, package:id/entry, for example one ending
    // in id/card_two when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers see the resource name of the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
