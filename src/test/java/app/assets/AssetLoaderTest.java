package app.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.zone.ZoneRulesInitializer;

/** The zone rules come from the TZDB file in the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {
    @Test
    public void zoneRulesAreLoadedFromTheAssets() {
        Context context = RuntimeEnvironment.getApplication();
        assertThrows(IllegalStateException.class, () -> new AssetLoader(context, "no/such/TZDB.dat").loadFromAssets());

        ZoneRulesInitializer.setInitializer(new AssetLoader(context, "org/threeten/bp/TZDB.dat"));
        assertEquals(3600, ZoneId.of("Europe/Berlin").getRules().getOffset(Instant.parse("2024-01-15T12:00:00Z")).getTotalSeconds());
    }
}
