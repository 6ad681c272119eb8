/*
 * Concrete binding for the radio options layout: the constructor maps twelve view slots by id,
 * passes them to the parent in its parameter order and marks the binding dirty. Binding passes
 * only reset the dirty flags, and setListener stores the view model without requesting a rebind.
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
import androidx.databinding.DataBindingComponent;

import app.viewmodel.QuizViewModel;

public class RadioOptionsBindingImpl extends RadioOptionsBinding  {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutLeft, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        // R.id.spinner sits at index 3, which the constructor casts to the RadioGroup passed as
        // radioGroup.
        sViewsWithIds.put(R.id.spinner, 3);
        sViewsWithIds.put(R.id.layoutOne, 4);
        sViewsWithIds.put(R.id.radioOne, 5);
        sViewsWithIds.put(R.id.layoutTwo, 6);
        sViewsWithIds.put(R.id.radioTwo, 7);
        sViewsWithIds.put(R.id.layoutThree, 8);
        sViewsWithIds.put(R.id.radioThree, 9);
        sViewsWithIds.put(R.id.layoutFour, 10);
        sViewsWithIds.put(R.id.radioFour, 11);
    }
    private final ConstraintLayout rootLayout3;

    public RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 for the root layout and indexes 1 through 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private RadioOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in parameter order: radioOne is slot 5 while layoutOne is slot 4, and each
        // later pair follows the same pattern, up to radioFour at 11 and layoutFour at 10.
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
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Field initializers run before the constructor body, so markDirty there replaces this
     * all-ones value; the flags are read and written only under the lock on this.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setListener(QuizViewModel Listener) {
        this.listener = Listener;
    }

    /**
     * Sets the flags, then schedules a rebind through requestRebind; that pass reaches
     * executeBindings, which zeroes them.
     */
    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable is stored through its own setter; no variable id is known here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
