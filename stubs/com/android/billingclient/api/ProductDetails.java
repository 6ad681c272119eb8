// Stand-in for Google Play Billing's ProductDetails, read from products.json (as f_2, its shortened name).
// The one-letter members are the shortened names the app calls (a description, b name, c one-time offer,
// d getProductId, f subscription offers, g title; a() of an offer is its price or token as noted).
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    private String productId;
    String productType;
    private String name;
    private String title;
    private String description;
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public String a() {
        return description;
    }

    public String b() {
        return name;
    }

    public OneTimePurchaseOfferDetails c() {
        return oneTimePurchaseOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String d() {
        return getProductId();
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public List<SubscriptionOfferDetails> f() {
        return getSubscriptionOfferDetails();
    }

    public String g() {
        return title;
    }

    public static class OneTimePurchaseOfferDetails {
        private String formattedPrice;

        /** getFormattedPrice. */
        public String a() {
            return formattedPrice;
        }
    }

    public static class SubscriptionOfferDetails {
        private String offerToken;
        private PricingPhases pricingPhases;

        /** getOfferToken. */
        public String a() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private List<PricingPhase> pricingPhaseList;

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class PricingPhase {
        private String formattedPrice;
        private long priceAmountMicros;
        private String priceCurrencyCode;
        private String billingPeriod;

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        /** getFormattedPrice. */
        public String b() {
            return formattedPrice;
        }

        /** getPriceCurrencyCode. */
        public String d() {
            return priceCurrencyCode;
        }
    }
}
