// androidx.xr.runtime.internal.Anchor: stand-in for the XR runtime's anchor (androidx.xr is not served here).
package androidx.xr.runtime.internal

interface Anchor
