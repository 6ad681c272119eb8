package app.callbacks;

import dalsavia.com.weltelix.models.local.UserAddress;

/**
 * Receives the address LocationHelper found (null when none), or no address for now:
 * onLocationPending(false) while the permission is being asked, (true) when the user skipped.
 */
public interface AddressCallback {
    void onAddressResult(UserAddress address);

    void onLocationPending(boolean pending);
}
