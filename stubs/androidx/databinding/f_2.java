// Shortened name of androidx.databinding.DataBindingUtil (databinding-runtime 9.0.0, served): d() hands on.
package androidx.databinding;

public final class f_2 {
    private f_2() {}

    public static DataBindingComponent d() {
        return DataBindingUtil.getDefaultComponent();
    }
}
