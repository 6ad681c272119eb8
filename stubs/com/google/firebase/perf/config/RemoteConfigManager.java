// Stand-in for Firebase Performance Monitoring's RemoteConfigManager (firebase-perf, not served); only its type is used.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
