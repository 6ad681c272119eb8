/*
 * Concrete data binding for the slider panel. A static table assigns view ids to slots 1 to 7, and
 * slot 0 is the outer ConstraintLayout. The private constructor casts those slots to the types the
 * SliderPanelBinding constructor takes. The dirtyFlags field, accessed under synchronized(this),
 * is set non-zero by invalidateAll, tested by l and cleared by g. setViewModel stores the model in
 * mViewModel and changes no view.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.g_2;

import com.google.android.material.slider.Slider;

import app.viewmodel.QuizViewModel;

public class SliderBindingImpl extends SliderPanelBinding  {

    // Maps view ids to their index in the bindings array.
    private static final SparseIntArray viewIds =
            new SparseIntArray();
    static {
        // Seven table entries plus slot 0 make the count of 8 passed below.
        viewIds.put(R.id.section, 1);
        viewIds.put(R.id.panel_slider_vertical_guideline, 2);
        viewIds.put(R.id.panel_slider_horizontal_guideline, 3);
        viewIds.put(R.id.panel_slider_minimum_text, 4);
        viewIds.put(R.id.panel_slider_label, 5);
        viewIds.put(R.id.panel_slider_maximum_text, 6);
        viewIds.put(R.id.panel_slider_slider, 7);
    }

    /**
     * Begins at -1, a non-zero value, and becomes 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SliderBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, g_2.p(bindingComponent, root, 8,
            null, viewIds));
    }
    private SliderBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
                              Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the minimum and maximum
        // texts (slots 4 and 6) come before both guidelines (3, then 2), and the label (5) and the
        // Slider (7) come last.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (TextView) bindings[5]
            , (Slider) bindings[7]
            );
        // Slot 0, the outer layout, is kept in this class's private field.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        u(root);
        // Runs after all assignments, so the flags are non-zero once the constructor returns.
        invalidateAll();
    }

    /**
     * Only the flag write is locked; s() is called outside the lock.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        s();
    }

    /**
     * Reports true for any non-zero flag value, which holds from construction or invalidateAll
     * until g runs.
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
     * Leaves dirtyFlags unchanged, so l is not affected by a new model.
     */
    @Override
    public void setViewModel(QuizViewModel viewModel) {
        this.mViewModel = viewModel;
    }


    /**
     * Zeroes the flags under the lock shared with l and invalidateAll.
     */
    @Override
    protected void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
