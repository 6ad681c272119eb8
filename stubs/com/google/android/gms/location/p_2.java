package com.google.android.gms.location;

// com.google.android.gms.location.LocationCallback under its shortened name.
public abstract class p_2 extends LocationCallback {
}
