/*
 * Describes one purchasable membership option built from a Play Billing subscription offer: its
 * id, length in months, price figures, offer details, trial period and sort position. The
 * constructor fills everything except the selected flag and expiry date, which start as false and
 * null and are set later through setters. Price, monthly, yearly and saving figures are plain
 * doubles stored exactly as given; no currency arithmetic happens in this class.
 */
package dalsavia.com.weltelix.models;

import com.android.billingclient.api.ProductDetails;

import java.util.concurrent.atomic.AtomicReference;

public class MembershipBundle {
    private String id;
    private int months;
    /**
     * False until setSelected is called; the constructor never sets it.
     */
    private boolean selected;
    private String priceText;
    private String currencyCode;
    private double price;
    /**
     * Seeded from price by the constructor; it differs from price only after setMonthly or
     * setPrice is called.
     */
    private double monthly;
    private double yearly;
    private double savePerc;
    private ProductDetails.SubscriptionOfferDetails offerDetails;
    /**
     * Holds the AtomicReference object itself, so a value written into it elsewhere is visible
     * here without calling a setter.
     */
    private AtomicReference<String> trialPeriod;
    private int sortOrder;
    /**
     * Stored as text rather than a Date and not set by the constructor, so it stays null until
     * setExpiryDate.
     */
    private String expiryDate;

    public MembershipBundle(String id, ProductDetails.SubscriptionOfferDetails offerDetails, AtomicReference<String> trialPeriod, int months,
                            String currencyCode, String priceText, double price, double yearly,
                            double savePerc, int sortOrder) {

        this.id = id;
        this.months = months;
        this.currencyCode = currencyCode;
        this.priceText = priceText;
        this.price = price;
        // No monthly parameter exists, so monthly copies price: a price of 9.99 gives monthly 9.99
        // whatever the months value is.
        this.monthly = price;
        this.yearly = yearly;
        this.savePerc = savePerc;
        this.offerDetails = offerDetails;
        this.trialPeriod = trialPeriod;
        this.sortOrder = sortOrder;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    public double getMonthly() {
        return monthly;
    }

    public int getMonths() {
        return months;
    }

    public ProductDetails.SubscriptionOfferDetails getOfferDetails() {
        return offerDetails;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public double getSavePerc() {
        return savePerc;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Returns the same reference object, so callers can read or change the trial value in place.
     */
    public AtomicReference<String> getTrialPeriod() {
        return trialPeriod;
    }

    public double getYearly() {
        return yearly;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonthly(double monthly) {
        this.monthly = monthly;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setOfferDetails(ProductDetails.SubscriptionOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setSavePerc(double savePerc) {
        this.savePerc = savePerc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTrialPeriod(AtomicReference<String> trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public void setYearly(double yearly) {
        this.yearly = yearly;
    }
}
