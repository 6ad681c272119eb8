/*
 * Checks PreferencesSerializer.Companion.readFrom on in-memory streams. A preference map encoded
 * with the protobuf builder comes back with its string and integer values, and bytes that do not
 * parse as a map raise CorruptionException instead of another exception.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.PreferencesProto;
import java.io.ByteArrayInputStream;
import org.junit.Test;

/** The serializer reads a stored preference map, and reports an unreadable file as corrupt. */
public class PreferencesSerializerTest {
    @Test
    public void readsStoredPreferencesAndRejectsCorruptFiles() throws Exception {
        // The map is encoded to bytes with the generated protobuf builder, so the test needs no
        // file on disk.
        byte[] stored = PreferencesProto.PreferenceMap.newBuilder()
                .putPreferences("avatar", PreferencesProto.Value.newBuilder().setString("me.png").build())
                .putPreferences("streak", PreferencesProto.Value.newBuilder().setInteger(4).build())
                .build().toByteArray();

        PreferencesProto.PreferenceMap map = PreferencesSerializer.Companion.readFrom(new ByteArrayInputStream(stored));
        assertEquals("me.png", map.getPreferencesMap().get("avatar").getString());
        assertEquals(4, map.getPreferencesMap().get("streak").getInteger());

        // These two bytes do not form a valid preference map. The test requires the failure to
        // surface as CorruptionException.
        assertThrows(CorruptionException.class,
                () -> PreferencesSerializer.Companion.readFrom(new ByteArrayInputStream(new byte[] {(byte) 0xFF, 1})));
    }
}
