// Stand-in for Google Play Billing's QueryProductDetailsParams and its Product.
// The one-letter members are the shortened builder names the app calls (see each one).
package com.android.billingclient.api;

import java.util.List;

/**
 * Carries the ids and types that BillingClient.e matches against products.json, answering in the
 * asked order and dropping any id that is missing or has another type.
 */
public class QueryProductDetailsParams {
    final List<Product> productList;

    private QueryProductDetailsParams(List<Product> productList) {
        this.productList = productList;
    }

    /** newBuilder. */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> productList;

        /** setProductList. */
        public Builder b(List<Product> productList) {
            this.productList = productList;
            return this;
        }

        /** build. */
        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(productList);
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /** newBuilder. */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            /** setProductId. */
            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** setProductType. */
            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /** build. */
            public Product a() {
                return new Product(productId, productType);
            }
        }
    }
}
