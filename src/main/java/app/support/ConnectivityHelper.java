/*
 * Tracks connectivity for one activity at a time and toggles an offline banner layout.
 * checkConnectivity is a one-off test that can only show the banner; registerNetworkCallback
 * installs a default-network callback that hides the banner and refetches the current subscription
 * when a network becomes available, and shows it when the network is lost. Static fields hold the
 * active callback, its activity and a registered flag so unregisterNetworkCallback can undo the
 * registration later.
 */
package app.support;

import callbacks.SubscriptionCallback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RelativeLayout;

import app.logging.Logger;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;

public abstract class ConnectivityHelper {

    private static boolean callbackRegistered = false;
    private static Activity activity;
    private static ConnectivityManager.NetworkCallback networkCallback;

    static void setLayoutVisibility(RelativeLayout relativeLayoutOffline, int visibility) {
        applyVisibility(relativeLayoutOffline, visibility);
    }

    static void fetchSubscription(Context context) {
        loadSubscription(context);
    }

    // Shows the offline layout when there is no active connection.
    public static boolean checkConnectivity(Context context, RelativeLayout relativeLayoutOffline) {
        var connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and no active network both count as offline.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        var isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        // Only shows the banner; hiding it is left to the network callback.
        if (!isConnected) {
            applyVisibility(relativeLayoutOffline, View.VISIBLE);
        }

        return isConnected;
    }

    public static void registerNetworkCallback(Activity activityContext, RelativeLayout relativeLayoutOffline) {

        // Drops any earlier registration first so a second call never leaves two callbacks firing
        // against the same static state.
        if (networkCallback != null) unregisterNetworkCallback();

        activity = activityContext;

        ConnectivityManager connectivityManager = (ConnectivityManager) activityContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        networkCallback = new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // Network callbacks arrive on a background thread, so view changes are posted to
                // the activity's UI thread.
                activityContext.runOnUiThread(() -> applyOffline(relativeLayoutOffline, activityContext));
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                activityContext.runOnUiThread(() -> applyOnline(relativeLayoutOffline));
            }

            private static void applyOnline(RelativeLayout relativeLayoutOffline) {
                setLayoutVisibility(relativeLayoutOffline, View.VISIBLE);
            }

            private static void applyOffline(RelativeLayout relativeLayoutOffline, Activity activityContext) {
                setLayoutVisibility(relativeLayoutOffline, View.GONE);
                // The success and failure handlers in loadSubscription are empty, so this only
                // triggers the fetch inside SubscriptionManager.
                fetchSubscription(activityContext);
            }
        };

        connectivityManager.registerDefaultNetworkCallback(networkCallback);
        callbackRegistered = true;
    }

    public static void unregisterNetworkCallback() {
        // All three must hold; if unregistering throws because the system no longer knows the
        // callback, the flag stays true and the exception is only logged.
        if (networkCallback != null && activity != null && callbackRegistered) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.unregisterNetworkCallback(networkCallback);
                callbackRegistered = false;
            } catch (IllegalArgumentException e) {
                Logger.info("NetworkCallback was already unregistered%s", e);
            }
        }
    }

    private static void loadSubscription(Context context) {
        SubscriptionManager.fetchCurrentSubscription(context, new SubscriptionCallback() {
            @Override
            public void onSuccess(GetCurrentSubscriptionResponse subscription) {
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    private static void applyVisibility(RelativeLayout relativeLayoutOffline, int visibility) {
        relativeLayoutOffline.setVisibility(visibility);
    }
}
