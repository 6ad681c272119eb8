/*
 * View model that drives Play Billing for coins and subscriptions. Construction connects a
 * BillingClient, and when setup reports OK both product lists are queried into LiveData. Purchase
 * updates come through one listener: the first purchased item is either consumed and redeemed
 * through the handler fragment or acknowledged and passed to subscriptionRepo, and failures go to
 * errorRepo. The handler, errorRepo and subscriptionRepo are set through setters, and each must be
 * set before the callback that uses it fires. Starting a subscription first checks for an owned
 * one and picks an upgrade or a new purchase flow.
 */
package app.viewmodel;

import billing.AcknowledgePurchaseParams;
import billing.AcknowledgePurchaseResponseListener;
import billing.BillingClientStateListener;
import billing.ConsumeParams;
import billing.ConsumeResponseListener;
import billing.PurchasesResponseListener;
import billing.PurchasesUpdatedListener;
import billing.QueryPurchasesParams;
import billing.SkuDetailsResponseListener;

import billing.BillingError;

import app.listeners.OnTaskCompleteListener;

import listeners.PurchaseListener;

import app.membership.CoinStoreFragment;

import app.logging.Logger;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class BillingViewModel extends AndroidViewModel {
    /**
     * Built once in connectBilling; every query, consume, acknowledge and flow goes through it.
     */
    private BillingClient billingClient;
    /**
     * Receives redeemPurchase after a coin purchase is consumed with OK.
     */
    private CoinStoreFragment purchaseHandler;

    /**
     * Filled only by queryCoinProducts, and only on an OK result with a non-null list; otherwise
     * the last value stays.
     */
    private MutableLiveData<List<ProductDetails>> coinsLiveData = new MutableLiveData<>();
    /**
     * Filled by querySubscriptionProducts; getProducts and getSubscriptions both return it.
     */
    private MutableLiveData<List<ProductDetails>> subscriptionsLiveData = new MutableLiveData<>();

    /**
     * Gets a BillingError from non-OK purchase updates, and ITEM_NOT_OWNED from a subscription
     * query with no listener that finds no purchases.
     */
    private PurchaseListener errorRepo;
    /**
     * Gets subscriptions once they are acknowledged, and the owned one found by
     * querySubscriptionPurchases(null).
     */
    private PurchaseListener subscriptionRepo;

    /**
     * Registered on the client builder in connectBilling, so every purchase flow started here
     * reports back to it.
     */
    private PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            // Only an OK result with a non-null list is walked, and the loop stops after the first
            // entry whose e() is PURCHASED.
            if (billingResult.b() == BillingClient.BillingResponseCode.OK &&
                    purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.e() == Purchase.PurchaseState.PURCHASED) {
                        String id = purchase.d().get(0);

                        // Routing uses the first product id: "coin_120" is consumed,
                        // "subscription_annual" is acknowledged, and any other id is skipped while
                        // still ending the loop.
                        if (id.startsWith("coin")) {
                            acknowledgePurchase(purchase);
                        } else if (id.startsWith("subscription")) {
                            acknowledgeSubscription(purchase);
                        }
                        break;
                    }
                    if (purchase.e() != 0) {
                        purchase.e();
                    }
                }
            } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Each non-OK code maps to one BillingError; any code besides these two becomes
                // ERROR.
                errorRepo.onError(BillingError.USER_CANCELED);
            } else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                errorRepo.onError(BillingError.ITEM_ALREADY_OWNED);
            } else {
                errorRepo.onError(BillingError.ERROR);
            }
        }
    };

    public BillingViewModel(@NonNull Application application) {
        super(application);

        connectBilling(application);
    }

    /**
     * Consumes rather than acknowledges the coin purchase, using g() as the token; redeemPurchase
     * runs only on an OK consume, so a failed consume redeems nothing.
     */
    private void acknowledgePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.g())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    purchaseHandler.redeemPurchase(purchase);
                }
            }
        };

        // The request is handed to the client's b(), and the result comes back only through the
        // listener above.
        billingClient.b(consumeParams, listener);
    }


    /**
     * Attaches purchaseListener to the builder before the client is created, then passes a state
     * listener to g().
     */
    private void connectBilling(@NonNull Application application) {
        billingClient = BillingClient.d(application.getApplicationContext())
                .d(purchaseListener)
                .b()
                .a();

        billingClient.g(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products load only after setup finishes with OK, so LiveData stays empty until
                // then.
                if (billingResult.b() ==  BillingClient.BillingResponseCode.OK) {
                    loadProducts();
                } else {
                    billingResult.b();
                }
            }
        });
    }

    /**
     * Builds one params entry from productDetails and a() of the first element of f(). If building
     * it throws, the message is logged and the flow is launched with params still empty.
     */
    private void launchBillingFlow(ProductDetails productDetails, Activity activity) {
        List<ProductDetailsParams> params = new ArrayList<>();

        try {
            params.add(
                    ProductDetailsParams.a()
                            .b(productDetails.f().get(0).a())
                            .c(productDetails)
                            .a()
            );
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        BillingFlowParams flowParams =
                BillingFlowParams.a()
                        .b(params)
                        .a();

        billingClient.c(activity, flowParams);
    }

    /**
     * Like launchBillingFlow but with no catch, and it adds update params that carry the owned
     * purchase's g() value so the new product takes its place.
     */
    private void launchUpgradeBillingFlow(Purchase purchase, ProductDetails productDetails, Activity activity) {
        List<ProductDetailsParams> params = new ArrayList<>();

        params.add(
                ProductDetailsParams.a()
                        .b(productDetails.f().get(0).a())
                        .c(productDetails)
                        .a()
        );

        BillingFlowParams.SubscriptionUpdateParams updateParams =
                BillingFlowParams.SubscriptionUpdateParams.a()
                        .b(purchase.g())
                        .d(5)
                        .a();

        BillingFlowParams flowParams =
                BillingFlowParams.a()
                        .b(params)
                        .c(updateParams)
                        .a();

        billingClient.c(activity, flowParams);
    }

    /**
     * Looks up owned subscriptions. With a listener, the first purchased one is reported as the
     * first element of its d() list, and an empty list is reported as a null result. With no
     * listener, these go to subscriptionRepo and to errorRepo as ITEM_NOT_OWNED. A non-OK result,
     * or a non-empty list with nothing purchased, reports nothing.
     */
    public void querySubscriptionPurchases(OnTaskCompleteListener listener) {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.f(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    if (!list.isEmpty()) {
                        for (Purchase purchase : list) {
                            if (purchase.e() == Purchase.PurchaseState.PURCHASED) {
                                if (listener != null) {
                                    listener.onComplete(Tasks.forResult(purchase.d().get(0)));
                                } else {
                                    subscriptionRepo.onPurchase(purchase);
                                }
                                // Returning here means only the first purchased subscription is
                                // ever reported.
                                return;
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onComplete(Tasks.forResult(null));
                        } else {
                            errorRepo.onError(BillingError.ITEM_NOT_OWNED);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for six one-time products by id, from coin_30 up to coin_4000, in one request.
     */
    public void queryCoinProducts() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("coin_30")
                        .c(BillingClient.ProductType.INAPP)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("coin_120")
                        .c(BillingClient.ProductType.INAPP)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("coin_350")
                        .c(BillingClient.ProductType.INAPP)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("coin_1000")
                        .c(BillingClient.ProductType.INAPP)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("coin_2000")
                        .c(BillingClient.ProductType.INAPP)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("coin_4000")
                        .c(BillingClient.ProductType.INAPP)
                        .a()
        );

        QueryProductDetailsParams params = QueryProductDetailsParams.a()
                .b(productList)
                .a();

        billingClient.e(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK &&
                        list != null) {
                    // postValue is used because the callback may not arrive on the main thread.
                    coinsLiveData.postValue(list);
                }
            }
        });
    }

    public LiveData<List<ProductDetails>> getCoins() {
        return coinsLiveData;
    }

    /**
     * Asks for the monthly, biannual and annual subscription ids as SUBS products.
     */
    public void querySubscriptionProducts() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("subscription_monthly")
                        .c(BillingClient.ProductType.SUBS)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("subscription_biannual")
                        .c(BillingClient.ProductType.SUBS)
                        .a()
        );
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b("subscription_annual")
                        .c(BillingClient.ProductType.SUBS)
                        .a()
        );

        QueryProductDetailsParams params = QueryProductDetailsParams.a()
                .b(productList)
                .a();

        billingClient.e(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                if (billingResult.b() ==  BillingClient.BillingResponseCode.OK &&
                        list != null) {
                    subscriptionsLiveData.postValue(list);

                    // Runs only after a successful product load, so the owned subscription is
                    // reported after the product list is posted.
                    querySubscriptionPurchases(null);
                }
            }
        });
    }

    public LiveData<List<ProductDetails>> getSubscriptions() {
        return subscriptionsLiveData;
    }

    /**
     * Uses g() as the token; subscriptionRepo hears about the purchase only when the
     * acknowledgement returns OK.
     */
    public void acknowledgeSubscription(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.g())
                        .build();

        billingClient.a(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    subscriptionRepo.onPurchase(purchase);
                }
            }
        });
    }

    /**
     * Sets only c(productDetails) on the params, without the b() value from f() that
     * launchBillingFlow adds.
     */
    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        List<ProductDetailsParams> params = new ArrayList<>();

        params.add(
                ProductDetailsParams.a()
                        .c(productDetails)
                        .a()
        );

        BillingFlowParams flowParams =
                BillingFlowParams.a()
                        .b(params)
                        .a();

        billingClient.c(activity, flowParams);
    }

    /**
     * Queries owned subscriptions first. The first purchased one leads to an upgrade flow that
     * replaces it, and an empty list leads to a normal flow. A non-OK result, or owned items none
     * of which are purchased, launches nothing.
     */
    public void launchSubscriptionFlow(Activity activity, ProductDetails productDetails) {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.f(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                    if (!list.isEmpty()) {
                        for (Purchase purchase : list) {
                            if (purchase.e() == Purchase.PurchaseState.PURCHASED) {
                                launchUpgradeBillingFlow(purchase, productDetails, activity);
                                return;
                            }
                        }
                    } else {
                        launchBillingFlow(productDetails, activity);
                    }
                }
            }
        });
    }

    /**
     * Called from the setup callback; it can be called again to refresh both lists.
     */
    public void loadProducts() {
        queryCoinProducts();
        querySubscriptionProducts();
    }

    public void setPurchaseHandler(CoinStoreFragment handler) {
        purchaseHandler = handler;
    }

    public void setErrorRepo(PurchaseListener errorRepo) {
        this.errorRepo = errorRepo;
    }

    public void setSubscriptionRepo(PurchaseListener subscriptionRepo) {
        this.subscriptionRepo = subscriptionRepo;
    }

    // The paywall's names: its error and purchase listeners, the subscription products, and the
    // purchase of one of them.
    public void setBillingListener(PurchaseListener listener) {
        setErrorRepo(listener);
    }

    public void setPurchaseListener(PurchaseListener listener) {
        setSubscriptionRepo(listener);
    }

    public LiveData<List<ProductDetails>> getProducts() {
        return getSubscriptions();
    }

    /**
     * Goes straight to launchBillingFlow and skips the owned-subscription check that
     * launchSubscriptionFlow makes.
     */
    public void launchPurchase(Activity activity, ProductDetails productDetails) {
        launchBillingFlow(productDetails, activity);
    }
}
