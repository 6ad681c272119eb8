/*
 * Concrete holder for the radio-group layout. A static table maps each child view ID to a slot
 * index. The public constructor passes that table to g_2.p with 8, one above the highest slot
 * index 7, and hands the returned array to the private constructor. The private constructor casts
 * slots 1 to 7 into the base class fields and slot 0 into its own root field. dirtyFlags is the
 * only state: g clears it, l reports whether it is nonzero, and markDirty sets it under the same
 * lock and then calls s.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.viewmodel.QuizViewModel;

public class RadioGroupLayoutBindingImpl extends RadioGroupLayoutBinding {
    /**
     * Slot 0 is not in the table. The private constructor reads that slot as the root
     * ConstraintLayout.
     */
    private static final SparseIntArray viewIdIndexMap;

    /**
     * Starts at -1, which is nonzero, and the constructor then sets it to 2 through markDirty. l
     * therefore reports true until g clears it.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootContainer;

    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.container, 1);
        viewIdIndexMap.put(R.id.radio_guideline, 2);
        viewIdIndexMap.put(R.id.option_group, 3);
        viewIdIndexMap.put(R.id.option_one, 4);
        viewIdIndexMap.put(R.id.option_three, 5);
        viewIdIndexMap.put(R.id.option_two, 6);
        viewIdIndexMap.put(R.id.option_four, 7);
    }

    public RadioGroupLayoutBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.g_2.p(bindingComponent, root, 8, null, viewIdIndexMap));
    }

    private RadioGroupLayoutBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] boundViews) {
        // Slot 4 (R.id.option_one) goes to optionOne, slot 5 to optionThree, slot 6 to optionTwo
        // and slot 7 to optionFour. Slot 3 (R.id.option_group) comes last as the RadioGroup.
        super(bindingComponent, root, 0, (ConstraintLayout) boundViews[1],
                (Guideline) boundViews[2], (RadioButton) boundViews[4], (RadioButton) boundViews[5],
                (RadioButton) boundViews[6], (RadioButton) boundViews[7], (RadioGroup) boundViews[3]);
        this.rootContainer = (ConstraintLayout) boundViews[0];
        this.rootContainer.setTag(null);
        u(root);
        markDirty();
    }

    @Override
    protected void g() {
        // Locks on this, the same lock markDirty and l use, so a reset cannot interleave with
        // setting or reading the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean l() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(QuizViewModel viewModel) {
        // Only stores the reference for getViewModel. dirtyFlags is left unchanged.
        this.viewModel = viewModel;
    }

    public void markDirty() {
        synchronized (this) {
            // Always writes 2, replacing any earlier value rather than combining bits with it.
            dirtyFlags = 2;
        }
        s();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
}
