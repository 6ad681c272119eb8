/*
 * Tests ProxyUtils. newProxy combined with createInvocationHandler forwards interface calls to the
 * target and lets a checked exception from the target reach the caller as that same exception
 * type. Null input to either method gives null. containsWithDevSuffix accepts a ":dev" entry only
 * on the userdebug build type.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** A proxy from ProxyUtils forwards each call to its target and lets the target's own exceptions through. */
@RunWith(RobolectricTestRunner.class)
public class ProxyUtilsTest {
    @Test
    @SuppressWarnings("unchecked")
    public void proxiesForwardCallsAndTheTargetsExceptions() throws Exception {
        Function<String, Integer> length = String::length;
        // The proxy implements the raw Function interface, so its result is cast back to the typed
        // Function.
        Function<String, Integer> proxy = (Function<String, Integer>) ProxyUtils.newProxy(Function.class,
                ProxyUtils.createInvocationHandler(length));
        assertEquals(Integer.valueOf(5), proxy.apply("hello"));

        Callable<Object> failing = () -> {
            throw new java.io.IOException("target failed");
        };
        Callable<?> failingProxy = (Callable<?>) ProxyUtils.newProxy(Callable.class, ProxyUtils.createInvocationHandler(failing));
        // assertThrows returns the thrown IOException, so its message can be compared with the
        // target's.
        assertEquals("target failed", assertThrows(java.io.IOException.class, failingProxy::call).getMessage());

        // A null handler or a null target gives null rather than a proxy or an exception.
        assertNull(ProxyUtils.newProxy(Function.class, null));
        assertNull(ProxyUtils.createInvocationHandler(null));
    }

    @Test
    public void devSuffixCountsOnlyOnDebugBuilds() {
        // An exact entry matches before any build type is set.
        assertTrue(ProxyUtils.containsWithDevSuffix(List.of("maps"), "maps"));
        ShadowBuild.setType("user");
        // On a "user" build the ":dev" entry does not count as "maps".
        assertFalse(ProxyUtils.containsWithDevSuffix(List.of("maps:dev"), "maps"));
        ShadowBuild.setType("userdebug");
        assertTrue(ProxyUtils.containsWithDevSuffix(List.of("maps:dev"), "maps"));
    }
}
