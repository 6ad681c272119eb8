/*
 * Concrete binding for radio_group. A static table gives each view id a slot from 1 to 11, the
 * public constructor passes it with a count of 12 to g_2.p, and the private constructor casts the
 * returned slots for the parent constructor. The dirtyFlags field is accessed under
 * synchronized(this): invalidateAll sets it non-zero, l reports whether it is non-zero and g
 * resets it to zero. setViewModel stores the model and leaves the flags and the views untouched.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.g_2;

import app.viewmodel.QuizViewModel;

public class RadioGroupBindingImpl extends RadioGroupBinding  {

    // Maps view ids to their index in the bindings array.
    private static final SparseIntArray viewIds =
            new SparseIntArray();
    static {
        // Slots 1 to 11 come from this table and slot 0 is the outer layout, which is why 12 is
        // passed as the count below.
        viewIds.put(R.id.section, 1);
        viewIds.put(R.id.horizontal_left_guideline, 2);
        viewIds.put(R.id.radio_group_choices, 3);
        viewIds.put(R.id.radio_group_layout_one, 4);
        viewIds.put(R.id.radio_group_radio_button_one, 5);
        viewIds.put(R.id.radio_group_layout_two, 6);
        viewIds.put(R.id.radio_group_radio_button_two, 7);
        viewIds.put(R.id.radio_group_layout_three, 8);
        viewIds.put(R.id.radio_group_radio_button_three, 9);
        viewIds.put(R.id.radio_group_layout_four, 10);
        viewIds.put(R.id.radio_group_radio_button_four, 11);
    }

    /**
     * Starts at -1, which is non-zero, until the constructor's invalidateAll call replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout7;

    public RadioGroupBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, g_2.p(bindingComponent, root, 12,
            null, viewIds));
    }
    private RadioGroupBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
                                  Object[] bindings) {
        // The RadioGroup in slot 3 (radio_group_choices) is passed last even though its slot comes
        // before the buttons, because the parent constructor takes it as its final parameter.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[2]
            , (RadioButton) bindings[5]
            , (RelativeLayout) bindings[4]
            , (RadioButton) bindings[7]
            , (RelativeLayout) bindings[6]
            , (RadioButton) bindings[9]
            , (RelativeLayout) bindings[8]
            , (RadioButton) bindings[11]
            , (RelativeLayout) bindings[10]
            , (RadioGroup) bindings[3]
            );
        // Slot 0 is the outer layout, kept as this class's own private field.
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        this.rootLayout7.setTag(null);
        u(root);
        // Called only after all fields are set, so l returns true as soon as construction
        // finishes.
        invalidateAll();
    }

    /**
     * The new flag value is written under the lock, and s() runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        s();
    }

    /**
     * Non-zero flags, set at construction or by invalidateAll, make this return true until g
     * clears them.
     */
    @Override
    public boolean l() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does not mark anything dirty; only the reference is replaced.
     */
    @Override
    public void setViewModel(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }


    /**
     * Resets the flags to zero under the same lock that l reads them with.
     */
    @Override
    protected void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
