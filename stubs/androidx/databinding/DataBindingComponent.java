// The data-binding compiler writes this per app (no binding adapters here, so it has no members);
// it extends the shortened name e_2 that the app's *BindingImpl classes take.
package androidx.databinding;

public interface DataBindingComponent extends e_2 {
}
