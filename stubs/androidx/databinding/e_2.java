// Shortened name of androidx.databinding.DataBindingComponent; the app's DataBindingComponent extends it.
package androidx.databinding;

public interface e_2 {
}
