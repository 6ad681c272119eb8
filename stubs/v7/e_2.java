// dagger.hilt.android.internal.managers.ComponentSupplier under its shortened name.
package v7;

import dagger.hilt.android.internal.managers.ComponentSupplier;

public interface e_2 extends ComponentSupplier {
}
