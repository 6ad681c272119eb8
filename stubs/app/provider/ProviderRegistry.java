// app.provider.ProviderRegistry: ThreeTenBP's ZoneRulesProvider.registerProvider.
package app.provider;

import org.threeten.bp.zone.ZoneRulesProvider;

public final class ProviderRegistry {
    private ProviderRegistry() {
    }

    public static void register(StreamDataProvider provider) {
        ZoneRulesProvider.registerProvider(provider.provider);
    }
}
