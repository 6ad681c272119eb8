package app.network;

import dalsavia.com.weltelix.models.openstreetmap.Address;

/** The locality of a geocoded address: its city, else its town, else its village (null if none). */
public abstract class AddressFormatter {

    public static String format(Address address) {
        if (address.getCity() != null) {
            return address.getCity();
        }
        return address.getTown() != null ? address.getTown() : address.getVillage();
    }

    public static String getCity(Address address) {
        return format(address);
    }
}
