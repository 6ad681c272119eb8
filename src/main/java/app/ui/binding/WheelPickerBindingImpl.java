/*
 * Concrete binding for the picker layout. A static table maps six view ids to slots 1 to 6, the
 * public constructor passes it with a count of 7 to g_2.p, and the private constructor casts the
 * returned slots for the parent constructor. The dirtyFlags field is guarded by
 * synchronized(this): invalidateAll sets it, l checks it and g clears it. setViewModel only stores
 * the model.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.g_2;

import com.zyyoona7.wheel.WheelView;

import app.viewmodel.QuizViewModel;

public class WheelPickerBindingImpl extends WheelPickerBinding  {

    // Maps view ids to their index in the bindings array.
    private static final SparseIntArray viewIds =
            new SparseIntArray();
    static {
        // Six table entries plus slot 0 make the count of 7 passed below.
        viewIds.put(R.id.section, 1);
        viewIds.put(R.id.horizontal_left_guideline, 2);
        viewIds.put(R.id.picker_wheel, 3);
        viewIds.put(R.id.picker_wheel_text_container, 4);
        viewIds.put(R.id.picker_wheel_start_text, 5);
        viewIds.put(R.id.picker_wheel_end_text, 6);
    }

    /**
     * Begins at -1, non-zero, and is replaced with 0x2 by the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout6;

    public WheelPickerBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, g_2.p(bindingComponent, root, 7,
            null, viewIds));
    }
    private WheelPickerBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
                                   Object[] bindings) {
        // The WheelView in slot 3 is passed last because the parent constructor takes it after the
        // container and both texts.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (WheelView) bindings[3]
            );
        // Slot 0 is the outer layout, stored in this class's private field.
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        u(root);
        // Placed after all assignments so the flags are non-zero as soon as construction ends.
        invalidateAll();
    }

    /**
     * The flag write is inside the lock; s() is called after it is released.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        s();
    }

    /**
     * Returns true for any non-zero flag value, from construction or invalidateAll until g resets
     * it.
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
     * Replaces the reference only; the flags stay as they are, so l does not change.
     */
    @Override
    public void setViewModel(QuizViewModel viewModel) {
        this.viewModel = viewModel;
    }


    /**
     * Sets the flags back to zero under the lock that l and invalidateAll also use.
     */
    @Override
    protected void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
