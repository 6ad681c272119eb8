/*
 * An abstract holder exposing an Anchor, with a companion factory whose createAnchor first calls
 * createNativeAnchor on the session; as written, both factory functions end by throwing
 * NullPointerException.
 */
package xr.anchor

import androidx.xr.runtime.internal.Anchor
import session.Session

/**
 * The handle to the anchor.
 */
public abstract class AnchorHandle{
    public abstract val anchor: Anchor

    public companion object AnchorFactory {
        private fun createNativeAnchor(session: Session): NativeAnchor {
            throw NullPointerException()
        }
        public fun createAnchor(session: Session, value: Long): AnchorHandle {
            createNativeAnchor(session)
            throw NullPointerException()
        }
    }
}
