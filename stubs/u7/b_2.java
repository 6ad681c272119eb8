// DefaultViewModelFactories_InternalFactoryFactory_Factory under its shortened name: a() hands on
// to newInstance().
package u7;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

public final class b_2 {
    private b_2() {
    }

    @SuppressWarnings("unchecked")
    public static a_2.c_2 a(Map keySet, t7.d_2 viewModelComponentBuilder) {
        return new a_2.c_2(DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder));
    }
}
