// dagger.hilt.internal.GeneratedComponentManager under its shortened name: Hilt's runtime asks
// generatedComponent(), which hands on to the holder's c().
package x7;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object c();

    @Override
    default Object generatedComponent() {
        return c();
    }
}
