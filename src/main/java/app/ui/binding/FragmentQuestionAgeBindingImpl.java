/*
 * Collects the section, age wheel and label views into the AgeWheelBinding superclass and keeps a
 * dirtyFlags field that records whether bound values are pending. The public constructor gathers
 * the views into a bindings array through g_2.p using viewIds, and the private constructor unpacks
 * that array by index. invalidateAll sets the flags, l reports whether any are set, and g clears
 * them, all under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.g_2;

import com.zyyoona7.wheel.WheelView;

import app.viewmodel.QuizViewModel;
import dalsavia.com.weltelix.R;

public class FragmentQuestionAgeBindingImpl extends AgeWheelBinding {

    // Maps view ids to their index in the bindings array; index 0 is the root.
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.section, 1);
        viewIds.put(R.id.age_wheel, 2);
        viewIds.put(R.id.age_label, 3);
    }

    /**
     * Starts as -1 with every bit set, but the constructor replaces it at once through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout0;

    public FragmentQuestionAgeBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, g_2.p(bindingComponent, root, 4, null, viewIds));
    }

    private FragmentQuestionAgeBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
                                           Object[] bindings) {
        // The casts rely on bindings holding each view at the index registered for it in viewIds,
        // with the root at index 0; a layout whose views differ in type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (WheelView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout0 = (ConstraintLayout) bindings[0];
        this.rootLayout0.setTag(null);
        u(root);
        // After this call dirtyFlags is 0x2, so l returns true until g runs.
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock guards dirtyFlags, which l and g also read and write while holding this same
        // monitor; s() is called only after the lock is released.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        s();
    }

    @Override
    public boolean l() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(QuizViewModel viewModel) {
        // Stores the model in the inherited field and leaves dirtyFlags unchanged.
        this.viewModel = viewModel;
    }

    @Override
    protected void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
