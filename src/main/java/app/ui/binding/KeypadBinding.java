/*
 * Caches the views of the keypad layout: two action buttons, seven keys, a display row and the
 * amount and currency texts. inflate creates R.layout.keypad and passes its root to bind, which
 * finds every required id under that root in a fixed order. Each key is wrapped by
 * DayToggleBinding.bind as soon as it is found, so keys are exposed as nested bindings rather than
 * raw views. If any id is absent, no binding is built and a NullPointerException names the first
 * missing one.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class KeypadBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button clearButton;

  /**
   * Nested bindings for the seven key views, filled in order from R.id.key1 to R.id.key7; each
   * wraps the view found under its matching id.
   */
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
  public final LinearLayout displayRow;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView currencyText;

  private KeypadBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull Button clearButton, @NonNull DayToggleBinding key1, @NonNull DayToggleBinding key2,
      @NonNull DayToggleBinding key3, @NonNull DayToggleBinding key4, @NonNull DayToggleBinding key5,
      @NonNull DayToggleBinding key6, @NonNull DayToggleBinding key7,
      @NonNull LinearLayout displayRow, @NonNull TextView amountText,
      @NonNull TextView currencyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.displayRow = displayRow;
    this.amountText = amountText;
    this.currencyText = currencyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and without attaching; the caller must place getRoot()
   * into a hierarchy itself.
   */
  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs, while a
    // given parent still supplies layout params; attaching is then done by hand with addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in a fixed order (backButton, clearButton, key1 to key7, displayRow, amountText,
    // currencyText), so when several ids are missing only the first in that sequence is reported.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.key1;
      View key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the next id is
      // searched, so anything DayToggleBinding.bind throws surfaces ahead of later missing-id
      // checks.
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

      id = R.id.displayRow;
      LinearLayout displayRow = ViewBindings.findChildViewById(rootView, id);
      if (displayRow == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still requires the layout's top view to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new KeypadBinding((ConstraintLayout) rootView, backButton, clearButton, binding_key1,
          binding_key2, binding_key3, binding_key4, binding_key5, binding_key6, binding_key7,
          displayRow, amountText, currencyText);
    }
    // id keeps the value of the step that broke out, so getResourceName turns it into the full
    // name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
