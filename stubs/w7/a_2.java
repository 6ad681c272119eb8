// dagger.hilt.android.internal.modules.ApplicationContextModule (final) under its shortened name:
// holds the real module, which b_2 reads the context from.
package w7;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class a_2 {
    final ApplicationContextModule module;

    public a_2(Context applicationContext) {
        module = new ApplicationContextModule(applicationContext);
    }
}
