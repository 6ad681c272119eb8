/*
 * Caches the views of the keypad_input layout: cancel and confirm buttons, seven keys wrapped as
 * DayToggleBinding, an input field, a button row and three texts. inflate builds the layout and
 * hands its root to bind, which finds each required id in a fixed order. bind throws a
 * NullPointerException naming the first absent id. Several fields are filled from ids whose names
 * differ from the field names, so layout edits must keep the ids used in bind, not ids matching
 * the field names.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class KeypadInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.dismissButton, not under an id named after this field.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Found under R.id.backButton, the same id KeypadBinding uses for its back button.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final DayToggleBinding key1;

  @NonNull
  public final DayToggleBinding key2;

  @NonNull
  public final DayToggleBinding key3;

  @NonNull
  public final DayToggleBinding key4;

  @NonNull
  public final DayToggleBinding key5;

  @NonNull
  public final DayToggleBinding key6;

  @NonNull
  public final DayToggleBinding key7;

  @NonNull
  public final EditText inputField;

  /**
   * Found under R.id.displayRow.
   */
  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under R.id.currencyText; no R.id.amountText lookup happens in this class.
   */
  @NonNull
  public final TextView amountText;

  private KeypadInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull DayToggleBinding key1, @NonNull DayToggleBinding key2,
      @NonNull DayToggleBinding key3, @NonNull DayToggleBinding key4, @NonNull DayToggleBinding key5,
      @NonNull DayToggleBinding key6, @NonNull DayToggleBinding key7, @NonNull EditText inputField,
      @NonNull LinearLayout buttonRow, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.inputField = inputField;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller adds getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static KeypadInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects, and
    // the parent, when given, only supplies layout params until addView runs; attachToParent true
    // with a null parent ends in addView being called on null.
    View root = inflater.inflate(R.layout.keypad_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadInputBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookup order decides which id the error names: with both dismissButton and inputField
    // missing, id is still R.id.dismissButton at the first break, so that one is reported.
    missingId: {
      id = R.id.dismissButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.key1;
      View key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }
      // Each key's nested binding is created as soon as its view is found, so
      // DayToggleBinding.bind runs for key1 before key2 is even searched.
      DayToggleBinding binding_key1 = DayToggleBinding.bind(key1);

      id = R.id.key2;
      View key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }
      DayToggleBinding binding_key2 = DayToggleBinding.bind(key2);

      id = R.id.key3;
      View key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }
      DayToggleBinding binding_key3 = DayToggleBinding.bind(key3);

      id = R.id.key4;
      View key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }
      DayToggleBinding binding_key4 = DayToggleBinding.bind(key4);

      id = R.id.key5;
      View key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }
      DayToggleBinding binding_key5 = DayToggleBinding.bind(key5);

      id = R.id.key6;
      View key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }
      DayToggleBinding binding_key6 = DayToggleBinding.bind(key6);

      id = R.id.key7;
      View key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }
      DayToggleBinding binding_key7 = DayToggleBinding.bind(key7);

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.displayRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root cast still requires a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new KeypadInputBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          binding_key1, binding_key2, binding_key3, binding_key4, binding_key5, binding_key6,
          binding_key7, inputField, buttonRow, titleText, subtitleText, amountText);
    }
    // getResourceName turns the last attempted id into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
