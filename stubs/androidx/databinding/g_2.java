// Shortened name of androidx.databinding.ViewDataBinding (databinding-runtime 9.0.0, served): the short
// members hand on to the real ones (m inflateInternal, p mapBindings, u setRootTag, s requestRebind,
// g executeBindings, l hasPendingBindings).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class g_2 extends ViewDataBinding {

    protected g_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected static <T extends ViewDataBinding> T m(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    protected static Object[] p(e_2 bindingComponent, View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected void u(View root) {
        setRootTag(root);
    }

    protected void s() {
        requestRebind();
    }

    protected abstract void g();

    public abstract boolean l();

    @Override
    protected void executeBindings() {
        g();
    }

    @Override
    public boolean hasPendingBindings() {
        return l();
    }

    // The app's bindings take their variables through setViewModel and observe no fields.
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
