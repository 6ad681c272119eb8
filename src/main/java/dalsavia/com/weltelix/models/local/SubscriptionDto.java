package dalsavia.com.weltelix.models.local;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import dalsavia.com.weltelix.models.CurrentSubscription;

public class SubscriptionDto {
    private final CurrentSubscription subscription;
    private ZonedDateTime expiryTime;

    /**
     * A null subscription leaves expiryTime null, and hasPremiumMembership treats that as no
     * premium.
     */
    public SubscriptionDto(CurrentSubscription subscription) {
        this.subscription = subscription;

        if (subscription != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // the pattern labels the value as UTC, so format it in UTC
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The pattern drops milliseconds, so the expiry is truncated to whole seconds; the
            // literal Z parses back as UTC.
            expiryTime = ZonedDateTime.parse(sdf.format(subscription.getExpiryDate()));
        }
    }

    public ZonedDateTime getExpiryTime() {
        return expiryTime;
    }

    public CurrentSubscription getSubscription() {
        return subscription;
    }

    /**
     * The check is "not before", so an expiry equal to now still counts as premium.
     */
    public boolean hasPremiumMembership() {
        if (expiryTime == null)
            return false;

        // current date time in UTC
        ZonedDateTime utcNow = Instant.now().atZone(ZoneOffset.UTC);

        // return true if current date time is before the expiry date of the subscription
        return !expiryTime.isBefore(utcNow);
    }
}
