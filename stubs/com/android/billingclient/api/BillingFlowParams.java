// Stand-in for Google Play Billing's BillingFlowParams with its ProductDetailsParams and SubscriptionUpdateParams.
// The one-letter members are the shortened builder names the app calls (see each one).
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;
    final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(List<ProductDetailsParams> list, SubscriptionUpdateParams update) {
        this.productDetailsParamsList = list;
        this.subscriptionUpdateParams = update;
    }

    /** newBuilder. */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> list;
        private SubscriptionUpdateParams update;

        /** setProductDetailsParamsList. */
        public Builder b(List<ProductDetailsParams> list) {
            this.list = list;
            return this;
        }

        /** setSubscriptionUpdateParams. */
        public Builder c(SubscriptionUpdateParams update) {
            this.update = update;
            return this;
        }

        /** build. */
        public BillingFlowParams a() {
            // Nothing is checked here: a null or empty product list, which the library's build
            // rejects, fails only later at get(0) in BillingClient.c.
            return new BillingFlowParams(list, update);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        /** newBuilder. */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            /** setOfferToken. */
            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /** setProductDetails. */
            public Builder c(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** build. */
            public ProductDetailsParams a() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    public static class SubscriptionUpdateParams {
        final String oldPurchaseToken;
        final int replacementMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }

        /** newBuilder. */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String oldPurchaseToken;
            private int replacementMode;

            /** setOldPurchaseToken. */
            public Builder b(String token) {
                this.oldPurchaseToken = token;
                return this;
            }

            /** setSubscriptionReplacementMode. */
            public Builder d(int mode) {
                this.replacementMode = mode;
                return this;
            }

            /** build. */
            public SubscriptionUpdateParams a() {
                return new SubscriptionUpdateParams(oldPurchaseToken, replacementMode);
            }
        }
    }
}
