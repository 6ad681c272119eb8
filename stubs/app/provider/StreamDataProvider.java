// app.provider.StreamDataProvider: ThreeTenBP's TzdbZoneRulesProvider (a final class), read from a TZDB.dat stream.
package app.provider;

import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;

public class StreamDataProvider {
    final TzdbZoneRulesProvider provider;

    public StreamDataProvider(InputStream in) {
        provider = new TzdbZoneRulesProvider(in);
    }
}
