// session.Session: stand-in for the XR runtime session that anchors are created in (androidx.xr is not served here).
package session

class Session
