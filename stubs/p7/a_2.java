// dagger.hilt.android.ActivityRetainedLifecycle under its shortened name: hands each call on to
// the lifecycle Hilt made, which lifecycle() gives back for Hilt to dispatch onCleared.
package p7;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

public final class a_2 implements ActivityRetainedLifecycle {
    private final ActivityRetainedLifecycle lifecycle;

    public a_2(ActivityRetainedLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public ActivityRetainedLifecycle lifecycle() {
        return lifecycle;
    }

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        lifecycle.addOnClearedListener(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        lifecycle.removeOnClearedListener(listener);
    }
}
