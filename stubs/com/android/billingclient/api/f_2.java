// Google Play Billing's ProductDetails under the shortened name f_2 (CoinStoreFragment, SubscriptionFragment):
// the product objects the billing stand-in hands out are of this class.
package com.android.billingclient.api;

public class f_2 extends ProductDetails {
}
