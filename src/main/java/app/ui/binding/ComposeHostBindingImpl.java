/*
 * Concrete binding for the compose host layout: the constructor resolves views by id into an
 * array, hands them to the parent and marks the binding dirty. Binding passes only clear the dirty
 * flags, and the listener is stored without triggering a rebind.
 */
package app.ui.binding;

import dalsavia.com.weltelix.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.viewmodel.QuizViewModel;

public class ComposeHostBindingImpl extends ComposeHostBinding  {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts each listed view at its index, so the view under layoutLeft lands in
        // slot 1 and becomes rootLayout, while composeView lands in slot 2.
        sViewsWithIds.put(R.id.layoutLeft, 1);
        sViewsWithIds.put(R.id.composeView, 2);
    }
    private final ConstraintLayout rootLayout4;

    public ComposeHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 for the root layout and indexes 1 and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ComposeHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Field initializers run before the constructor body, so markDirty in the constructor replaces
     * this all-ones value; any nonzero value counts as pending.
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
            // executeBindings is the only place that zeroes the flags, so this stays true until a
            // binding pass has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setListener(QuizViewModel Listener) {
        // Stores the listener only; no flag is set and no rebind is requested.
        this.listener = Listener;
    }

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
