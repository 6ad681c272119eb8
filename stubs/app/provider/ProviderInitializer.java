// app.provider.ProviderInitializer: ThreeTenBP's ZoneRulesInitializer; loadFromAssets registers the zone providers.
package app.provider;

import org.threeten.bp.zone.ZoneRulesInitializer;

public abstract class ProviderInitializer extends ZoneRulesInitializer {
    protected abstract void loadFromAssets();

    @Override
    protected void initializeProviders() {
        loadFromAssets();
    }
}
