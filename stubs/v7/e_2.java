package v7;

import dagger.hilt.android.internal.managers.ComponentSupplier;

// dagger.hilt.android.internal.managers.ComponentSupplier under its shortened name.
public interface e_2 extends ComponentSupplier {
}
