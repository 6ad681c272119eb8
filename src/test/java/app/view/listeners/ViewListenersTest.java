/*
 * Checks the attach helpers of ViewListenersKtKt on a parent with one child: listeners added to
 * views are called by the detach notifications, removal stops a listener, and a view sees a marked
 * ancestor.
 */
package app.view.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Detach listeners kept in view tags are told when a tree is detached; attached marks are seen from below. */
@RunWith(RobolectricTestRunner.class)
public class ViewListenersTest {
    @Test
    public void detachReachesTheListenersOfTheTree() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        parent.addView(child);
        List<String> told = new ArrayList<>();
        DetachListener parentListener = () -> told.add("parent");
        ViewListenersKtKt.addAttachListener(parent, parentListener);
        ViewListenersKtKt.addAttachListener(child, () -> told.add("child"));

        // Only the child's listener runs, so notifyDetachedChildren does not call the listener of
        // the view it is given.
        ViewListenersKtKt.notifyDetachedChildren(parent);
        assertEquals(List.of("child"), told);
        ViewListenersKtKt.removeAttachListener(parent, parentListener);
        // With the parent's listener removed, the descendants' pass tells the child a second time.
        ViewListenersKtKt.notifyDetachedDescendants(parent);
        assertEquals(List.of("child", "child"), told);

        // Nothing is marked yet, so the child has no attached ancestor until the parent is marked.
        assertFalse(ViewListenersKtKt.getHasAttachedAncestor(child));
        ViewListenersKtKt.setMarkedAttached(parent, true);
        assertTrue(ViewListenersKtKt.getHasAttachedAncestor(child));
    }
}
