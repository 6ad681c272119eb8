/*
 * Base application that builds an AppComponent with a w7.a_2 module wrapping this application and
 * keeps it behind a d_2 component manager. onCreate injects the application once, using the object
 * returned by c().
 */
package dalsavia.com.weltelix.ui;

import di.YouApplicationComponentInjector;

import android.app.Application;

import v7.d_2;

abstract class InjectableApplication extends Application implements x7.b_2 {
    private final d_2 componentManager;

    private boolean injected = false;

    InjectableApplication() {
        componentManager = new d_2(new v7.e_2() {
            @Override
            public Object get() {
                // Each call of this supplier builds a new AppComponent with a fresh module.
                return AppComponent.builder().appModule(new w7.a_2(InjectableApplication.this)).build();
            }
        });
    }

    public final d_2 getComponentManager() {
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            YouApplicationComponentInjector injector = ((YouApplicationComponentInjector) c());
            injector.injectYouApplication((YouApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public void onCreate() {

        // Injection runs before super.onCreate, so it has already happened when YouApplication's
        // onCreate continues after its own super call.
        inject();

        super.onCreate();
    }
}
