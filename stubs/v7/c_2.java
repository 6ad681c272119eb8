// ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory under
// its shortened name: a() hands on to provideActivityRetainedLifecycle().
package v7;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class c_2 {
    private c_2() {
    }

    public static p7.a_2 a() {
        return new p7.a_2(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                .provideActivityRetainedLifecycle());
    }
}
