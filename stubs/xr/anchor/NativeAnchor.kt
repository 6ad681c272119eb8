// xr.anchor.NativeAnchor: stand-in for the XR runtime's native anchor handle (androidx.xr is not served here).
package xr.anchor

class NativeAnchor
