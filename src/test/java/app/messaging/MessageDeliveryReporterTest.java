package app.messaging;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delivery report completes, with a message id (sent to the messenger) and without one (nothing to send). */
@RunWith(RobolectricTestRunner.class)
public class MessageDeliveryReporterTest {
    @Test
    public void reportCountsTheLatchDownOnBothPaths() {
        for (OutgoingMessage message : new OutgoingMessage[] {new OutgoingMessage("0:1234", 7), new OutgoingMessage("", null)}) {
            CountDownLatch latch = new CountDownLatch(1);
            new MessageDeliveryReporter(RuntimeEnvironment.getApplication(), message, latch).run();
            assertEquals(0, latch.getCount());
        }
    }
}
