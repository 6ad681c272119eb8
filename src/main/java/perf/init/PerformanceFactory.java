/*
 * Builds a PerformanceMonitor from seven injected providers. The constructor and create only store
 * the providers. get resolves each one, casts the results to the app, two LazyProvider transports,
 * installations, remote config, config resolver and session manager types, and passes them to
 * createInstance. Nothing is cached, so each get call queries every provider and returns a new
 * monitor.
 */
package perf.init;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.LazyProvider;
import factory.InstanceFactory;
import inject.InstanceProvider;
import installations.InstallationsService;
import platform.AppInstance;

public final class PerformanceFactory implements InstanceFactory {
    private final InstanceProvider appProvider;

    private final InstanceProvider transportProvider;

    private final InstanceProvider installationsProvider;

    private final InstanceProvider logTransportProvider;

    private final InstanceProvider remoteConfigProvider;

    private final InstanceProvider configProvider;

    private final InstanceProvider sessionManagerProvider;

    /**
     * Providers must come in this order to match the casts in get; a provider yielding the wrong
     * type fails there with a ClassCastException.
     */
    public PerformanceFactory(InstanceProvider appProvider, InstanceProvider transportProvider, InstanceProvider installationsProvider, InstanceProvider logTransportProvider, InstanceProvider remoteConfigProvider, InstanceProvider configProvider, InstanceProvider sessionManagerProvider)
    {
        this.appProvider = appProvider;
        this.transportProvider = transportProvider;
        this.installationsProvider = installationsProvider;
        this.logTransportProvider = logTransportProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.configProvider = configProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Gives the same result as the constructor, as a static entry point.
     */
    public static PerformanceFactory create(InstanceProvider appProvider, InstanceProvider transportProvider, InstanceProvider installationsProvider, InstanceProvider logTransportProvider, InstanceProvider remoteConfigProvider, InstanceProvider configProvider, InstanceProvider sessionManagerProvider) {
        return new PerformanceFactory(appProvider, transportProvider, installationsProvider, logTransportProvider, remoteConfigProvider, configProvider, sessionManagerProvider);
    }

    /**
     * Static, so a monitor can be built from already resolved dependencies without going through
     * providers.
     */
    public static PerformanceMonitor createInstance(AppInstance app, LazyProvider transportFactory, InstallationsService installations, LazyProvider logTransportFactory, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        return new PerformanceMonitor(app, transportFactory, installations, logTransportFactory, remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public PerformanceMonitor get() {
        // transportProvider and logTransportProvider must supply LazyProvider instances, not the
        // transports themselves.
        return createInstance((AppInstance) this.appProvider.get(), (LazyProvider) this.transportProvider.get(), (InstallationsService) this.installationsProvider.get(), (LazyProvider) this.logTransportProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get(), (ConfigResolver) this.configProvider.get(), (SessionManager) this.sessionManagerProvider.get());
    }
}
