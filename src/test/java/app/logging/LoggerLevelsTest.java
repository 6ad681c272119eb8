/*
 * Checks what AndroidLogger passes to android.util.Log, as captured by Robolectric's ShadowLog.
 * Both loggers run first, and a single assertion then compares the captured lines, kept in order
 * and limited to the three tags used, against the expected text.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.logging.Logger.LogLevel;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The level filter of a log sink: the minimum level, the tag list that only debug messages must pass, and the prefix. */
@RunWith(RobolectricTestRunner.class)
public class LoggerLevelsTest {
    @Test
    public void minimumLevelAndDebugOnlyTagFilter() {
        // Minimum level DEBUG; debug messages pass only for the tag net.
        AndroidLogger netOnly = new AndroidLogger(LogLevel.DEBUG, List.of("net"));
        netOnly.log(LogLevel.DEBUG, "ui", "dropped", 0);
        netOnly.log(LogLevel.DEBUG, "net", "kept", 0);
        // An INFO message passes from any tag, because the tag list filters only debug messages.
        netOnly.log(LogLevel.INFO, "ui", "info passes", 0);
        // Minimum WARN, tag sync, prefix Sync; debug and info calls are dropped.
        TaggedLogger warnOnly = new TaggedLogger(new AndroidLogger(LogLevel.WARN, null), "sync", "Sync");
        warnOnly.debug("dropped %d", 1);
        warnOnly.info("dropped");
        warnOnly.warn("done");

        assertFalse(warnOnly.isDebugEnabled());
        List<String> shown = ShadowLog.getLogs().stream().filter(l -> Set.of("net", "ui", "sync").contains(l.tag))
                .map(l -> l.type + " " + l.tag + ": " + l.msg).collect(Collectors.toList());
        // The numbers are android.util.Log priorities (DEBUG 3, INFO 4, WARN 5), and TaggedLogger
        // writes its prefix, then " - ", then the message.
        assertEquals(List.of("3 net: kept", "4 ui: info passes", "5 sync: Sync - done"), shown);
    }
}
