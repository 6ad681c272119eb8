/*
 * Checks that MembershipBundleBuilder turns store products, parsed from JSON with Gson, into
 * bundles sorted by plan length, with savings against the shortest plan, a monthly price and a
 * trial text in the given language. The helper plan builds each product, and formatPeriod is also
 * checked on its own.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.f_2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import dalsavia.com.weltelix.models.MembershipBundle;

/** The subscription cards' figures: plans sorted by months, savings against the shortest plan, the trial label. */
public class MembershipBundleBuilderTest {

    /** A store product as the billing library reports it: name "N months", a free phase if trial != null, a paid phase. */
    private static f_2 plan(String id, int months, long micros, String price, String trial) {
        // With a trial, the zero-priced phase comes first and the paid phase last; with trial
        // null, only the paid phase is listed.
        String phases = (trial == null ? "" : "{\"priceAmountMicros\": 0, \"billingPeriod\": \"" + trial + "\"},")
                + "{\"formattedPrice\": \"" + price + "\", \"priceAmountMicros\": " + micros + ", \"priceCurrencyCode\": \"EUR\"}";
        // The plan length is given only as the name's text, so "12 months" is the one place in
        // this JSON that says how long the annual plan runs.
        return new Gson().fromJson("{\"productId\": \"" + id + "\", \"name\": \"" + months + " months\", \"subscriptionOfferDetails\": "
                + "[{\"pricingPhases\": {\"pricingPhaseList\": [" + phases + "]}}]}", f_2.class);
    }

    @Test
    public void plansAreSortedByMonthsAndSaveAgainstTheShortestPlan() {
        // The plans are given out of order (12, 1, 6 months), so the expected order proves the
        // builder sorts rather than keeps its input order.
        List<f_2> products = Arrays.asList(
                plan("subscription_annual", 12, 59_990_000, "€59.99", "P7D"),
                plan("subscription_monthly", 1, 9_990_000, "€9.99", null),
                plan("subscription_biannual", 6, 44_990_000, "€44.99", "P1W"));

        List<MembershipBundle> bundles = new ArrayList<>(MembershipBundleBuilder.buildBundles(products, "de"));

        assertEquals(Arrays.asList("subscription_monthly", "subscription_biannual", "subscription_annual"),
                bundles.stream().map(MembershipBundle::getId).toList());
        assertEquals(0.0, bundles.get(0).getSavePerc(), 1e-9);
        // 6 x 9.99 = 59.94 against 44.99; 12 x 9.99 = 119.88 against 59.99
        assertEquals(24.94, bundles.get(1).getSavePerc(), 0.01);
        assertEquals(49.96, bundles.get(2).getSavePerc(), 0.01);
        // The monthly figure is the paid price over the months: 59.99 / 12 ≈ 5.00.
        assertEquals(59.99 / 12, bundles.get(2).getMonthly(), 1e-9);
        assertEquals("€59.99", bundles.get(2).getPriceText());
        // The annual trial is P7D yet reads "1 Woche" in German, so seven days are worded as one
        // week.
        assertEquals("1 Woche", bundles.get(2).getTrialPeriod().get());
        // A plan without a trial still gives a present value, the empty string.
        assertEquals("", bundles.get(0).getTrialPeriod().get());
    }

    @Test
    public void anOfferWithoutAPaidPhaseIsLeftOut() {
        // This offer has only a zero-priced phase, so it has nothing to pay for.
        f_2 freeOnly = new Gson().fromJson("{\"productId\": \"subscription_free\", \"name\": \"1 month\", \"subscriptionOfferDetails\": "
                + "[{\"pricingPhases\": {\"pricingPhaseList\": [{\"priceAmountMicros\": 0, \"billingPeriod\": \"P1M\"}]}}]}", f_2.class);
        List<ProductDetails> products = Arrays.asList(freeOnly, plan("subscription_annual", 12, 59_990_000, "€59.99", null));

        List<MembershipBundle> bundles = new ArrayList<>(MembershipBundleBuilder.buildBundles(products, "en"));

        assertEquals(1, bundles.size());
        assertEquals("subscription_annual", bundles.get(0).getId());
        // the only plan left is its own baseline
        assertEquals(0.0, bundles.get(0).getSavePerc(), 1e-9);
    }

    @Test
    public void trialLengthsAreWordedInTheUsersLanguage() {
        assertEquals("3 días", MembershipBundleBuilder.formatPeriod("P3D", "es"));
        assertEquals("1 mois", MembershipBundleBuilder.formatPeriod("P1M", "fr"));
        // Fourteen days are worded as two weeks, as seven were in the first test.
        assertEquals("2 semanas", MembershipBundleBuilder.formatPeriod("P14D", "pt"));
        // For Italian the expected text is English.
        assertEquals("1 year", MembershipBundleBuilder.formatPeriod("P1Y", "it"));
    }
}
