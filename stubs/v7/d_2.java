// dagger.hilt.android.internal.managers.ApplicationComponentManager (final) under its shortened
// name: holds one and hands c() on to its generatedComponent().
package v7;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public final class d_2 {
    private final ApplicationComponentManager manager;

    public d_2(e_2 componentSupplier) {
        manager = new ApplicationComponentManager(componentSupplier);
    }

    public Object c() {
        return manager.generatedComponent();
    }
}
