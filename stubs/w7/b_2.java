// dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory under its
// shortened name: a() hands on to provideContext().
package w7;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class b_2 {
    private b_2() {
    }

    public static Context a(a_2 module) {
        return ApplicationContextModule_ProvideContextFactory.provideContext(module.module);
    }
}
