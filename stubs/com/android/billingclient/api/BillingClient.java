// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served). Products and prices
// come from products.json beside this file. It answers unpaid: a purchase flow ends USER_CANCELED and nothing is owned,
// unless a test calls grantPurchase (the user paying); main code never calls it. Listeners run on the main thread.
// The one-letter members are the shortened names the app calls (see each one).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.BillingClientStateListener;
import billing.ConsumeParams;
import billing.ConsumeResponseListener;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryPurchasesParams;
import billing.SkuDetailsResponseListener;

public class BillingClient {
    /** The purchases the store account owns; only grantPurchase adds one. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static List<ProductDetails> catalog;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** newBuilder(Context). */
    public static Builder d(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /** setListener. */
        public Builder d(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** enablePendingPurchases. */
        public Builder b() {
            return this;
        }

        /** build. */
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    /** Test hook (the user pays): productId is owned from now on, and the next purchase flow for it completes. */
    public static synchronized Purchase grantPurchase(String productId) {
        ProductDetails product = product(productId);
        if (product == null) throw new IllegalArgumentException("not in products.json: " + productId);
        Purchase purchase = new Purchase(productId, product.productType, UUID.randomUUID().toString());
        owned.add(purchase);
        return purchase;
    }

    /** Test hook: the store account owns nothing again. */
    public static synchronized void clearPurchases() {
        owned.clear();
    }

    /** startConnection. */
    public void g(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /** queryProductDetailsAsync: the catalog entries with the asked ids and types, in the order asked. */
    public void e(QueryProductDetailsParams params, SkuDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.productList) {
            ProductDetails product = product(p.productId);
            if (product != null && product.productType.equals(p.productType)) found.add(product);
        }
        main.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /** queryPurchasesAsync: the owned purchases of the asked type. */
    public void f(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : owned) if (p.productType.equals(params.getProductType())) found.add(p);
        }
        main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    /**
     * launchBillingFlow: a granted purchase of the product not yet delivered completes (replacing the old subscription
     * of an update); one already delivered answers ITEM_ALREADY_OWNED; anything else USER_CANCELED (nobody paid).
     */
    public BillingResult c(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> delivered = null;
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (!p.products.contains(productId)) continue;
                code = p.delivered ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.OK;
                if (!p.delivered) delivered = Arrays.asList(p);
                p.delivered = true;
                break;
            }
            if (delivered != null && params.subscriptionUpdateParams != null) {
                Purchase bought = delivered.get(0);
                owned.removeIf(p -> p != bought && p.purchaseToken.equals(params.subscriptionUpdateParams.oldPurchaseToken));
            }
        }
        BillingResult result = new BillingResult(code);
        List<Purchase> purchases = delivered;
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** consumeAsync: the purchase is no longer owned. */
    public void b(ConsumeParams params, ConsumeResponseListener listener) {
        boolean removed;
        synchronized (BillingClient.class) {
            removed = owned.removeIf(p -> p.purchaseToken.equals(params.getPurchaseToken()));
        }
        BillingResult result = new BillingResult(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /** acknowledgePurchase: OK for an owned purchase. */
    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean known;
        synchronized (BillingClient.class) {
            known = owned.stream().anyMatch(p -> p.purchaseToken.equals(params.getPurchaseToken()));
        }
        BillingResult result = new BillingResult(known ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static synchronized ProductDetails product(String productId) {
        if (catalog == null) {
            try (Reader in = new InputStreamReader(BillingClient.class.getResourceAsStream("products.json"), StandardCharsets.UTF_8)) {
                catalog = Arrays.asList(new Gson().fromJson(in, f_2[].class));
            } catch (Exception e) {
                throw new IllegalStateException("products.json of the billing stand-in", e);
            }
        }
        for (ProductDetails p : catalog) if (p.getProductId().equals(productId)) return p;
        return null;
    }
}
