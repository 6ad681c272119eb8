package app.consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzcm;
import com.google.android.gms.internal.consent_sdk.zzcu;

import java.util.ArrayList;
import java.util.List;

public class ConsentInfo {

    /**
     * Values set by {@link Builder}.
     */
    private final int consentCode;

    private final boolean canRequestAds;

    ConsentInfo(boolean canRequestAds, Builder builder) {
        this.canRequestAds = canRequestAds;
        this.consentCode = Builder.getConsentStatus(builder);
    }

    public int getConsentCode() {
        return consentCode;
    }

    public boolean getCanRequestAds() {
        return canRequestAds;
    }

    public static class Builder {

        /**
         * The application context of the given {@link Context}.
         */
        private final Context context;

        /**
         * Indicates if a debug override is set.
         */
        private boolean debugOverride;

        /**
         * IDs compared in {@link #build()} with the ID derived from the context.
         */
        private final List testDeviceIds = new ArrayList();

        private int consentStatus = 0;

        /**
         * Takes in the {@link Context}.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Called when creating a new {@link ConsentInfo}.
         */
        static int getConsentStatus(Builder builder) {
            return builder.consentStatus;
        }

        /**
         * Creates the {@link ConsentInfo}.
         */
        public ConsentInfo build() {
            boolean canRequestAds =
                    zzcu.zza(true)
                            || testDeviceIds.contains(zzcm.zza(context))
                            || debugOverride;
            return new ConsentInfo(canRequestAds, this);
        }
    }
}
