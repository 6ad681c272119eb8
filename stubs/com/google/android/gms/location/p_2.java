// com.google.android.gms.location.LocationCallback under its shortened name.
package com.google.android.gms.location;

public abstract class p_2 extends LocationCallback {
}
