package app.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.zone.ZoneRulesException;

/** The zone rules come from the TZDB file in the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {
    @Test
    public void zoneRulesAreLoadedFromTheAssets() {
        Context context = RuntimeEnvironment.getApplication();
        assertThrows(IllegalStateException.class, () -> new AssetLoader(context, "no/such/TZDB.dat").loadFromAssets());

        // YouApplication's start has registered the same rules already, so reading them again names a zone twice
        ZoneRulesException twice = assertThrows(ZoneRulesException.class,
                () -> new AssetLoader(context, "org/threeten/bp/TZDB.dat").loadFromAssets());
        assertTrue(twice.getMessage(), twice.getMessage().contains("already registered"));
        assertEquals(3600, ZoneId.of("Europe/Berlin").getRules().getOffset(Instant.parse("2024-01-15T12:00:00Z")).getTotalSeconds());
    }
}
