// Stand-in for Google Maps' UiSettings: the plain map view has no gestures or controls to switch, so a() and b()
// (the shortened setters the app calls) change nothing.
package com.google.android.gms.maps;

public class UiSettings {
    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }
}
