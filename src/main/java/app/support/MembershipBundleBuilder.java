/*
 * Turns subscription product details from the billing library into MembershipBundle offers for
 * display. Each product's month count comes from the leading number of its period text. Its price
 * comes from the first paid pricing phase of its first offer, and its trial label from the first
 * free phase, formatted for the given language. The bundles are then sorted by months, and every
 * bundle after the shortest gets a saving percentage measured against it.
 */
package app.support;

import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import com.android.billingclient.api.ProductDetails;

import locale.LocaleContextWrapper;
import dalsavia.com.weltelix.models.MembershipBundle;

public abstract class MembershipBundleBuilder {

    /**
     * The first bundle after sorting is the base, and it keeps the 0.0 saving set when it was
     * created.
     */
    private static ArrayList applySavePercentages(ArrayList<MembershipBundle> bundles) {
        if (bundles.isEmpty()) {
            return bundles;
        }
        MembershipBundle baseBundle = bundles.get(0);

        for (int i = 1; i < bundles.size(); i++) {
            MembershipBundle currentBundle = bundles.get(i);
            double savePercent = calculateSavePercent(baseBundle, currentBundle);
            currentBundle.setSavePerc(savePercent);
            bundles.set(i, currentBundle);
        }

        return bundles;
    }

    private static double calculateSavePercent(MembershipBundle baseBundle, MembershipBundle compareBundle) {
        // Both totals use the compared bundle's month count, so the result equals the drop in
        // monthly price. For example, a base of 9.99 a month against 12 months at 4.999 gives
        // 119.88 versus 59.988, about 49.96 percent; a pricier bundle gets a negative value.
        double baseTotal = baseBundle.getMonthly() * compareBundle.getMonths();
        double bundleTotal = compareBundle.getMonthly() * compareBundle.getMonths();
        double difference = baseTotal - bundleTotal;
        return (difference / (baseTotal * 1.0)) * 100.0;
    }

    private static Optional<MembershipBundle> createBundle(
            ProductDetails.SubscriptionOfferDetails offer,
            int months,
            String productId,
            String locale) {
        List<ProductDetails.PricingPhase> pricingPhases = offer.getPricingPhases().getPricingPhaseList();
        Optional<ProductDetails.PricingPhase> paidPhase = pricingPhases.stream()
                .filter(MembershipBundleBuilder::isPaidPhase)
                .findFirst();

        if (!paidPhase.isPresent()) {
            return Optional.empty();
        }

        ProductDetails.PricingPhase paid = paidPhase.get();
        // Prices come in micros: 59990000 becomes 59.99, and over 12 months the monthly price is
        // about 4.999.
        double total = paid.getPriceAmountMicros() / 1000000.0;
        double monthly = total / (months * 1.0);

        // The trial label stays an empty string when no phase is free.
        AtomicReference<String> trialText = findTrialLabel(pricingPhases, locale);
        int badgeType = getBadgeType(months);

        return Optional.of(new MembershipBundle(
                productId,
                offer,
                trialText,
                months,
                paid.d(),
                paid.b(),
                monthly,
                total,
                0.0,
                badgeType
        ));
    }

    /**
     * Only 12, 6 and 1 months get a badge type (2, 3 and 1 respectively); any other length gets 0.
     */
    private static int getBadgeType(int months) {
        if (months == 12) {
            return 2;
        } else if (months == 6) {
            return 3;
        } else if (months == 1) {
            return 1;
        }
        return 0;
    }

    public static ArrayList buildBundles(List<? extends ProductDetails> productDetails, String locale) {
        ArrayList<MembershipBundle> bundles = new ArrayList<>();

        for (ProductDetails details : productDetails) {
            String productId = details.d();

            String periodText = details.b();
            // The month count is the first whitespace-separated token, so text like "6 months"
            // gives 6; a non-numeric token throws NumberFormatException.
            String[] parts = periodText.split("\\s+");
            String monthsStr = parts[0].trim();
            int months = Integer.parseInt(monthsStr);
            // Only the product's first offer is considered, and a null first offer skips the
            // product.
            ProductDetails.SubscriptionOfferDetails offer = details.getSubscriptionOfferDetails().get(0);
            if (offer != null) {
                Optional<MembershipBundle> bundle = createBundle(offer, months, productId, locale);
                if (bundle.isPresent()) {
                    bundles.add(bundle.get());
                }
            }

        }

        // Sorting puts the shortest plan first, which makes it the base for the saving
        // percentages.
        bundles.sort(Comparator.comparing(MembershipBundle::getMonths));
        bundles = applySavePercentages(bundles);
        return bundles;
    }

    private static AtomicReference<String> findTrialLabel(
            List<ProductDetails.PricingPhase> pricingPhases,
            String locale) {
        // The reference is a mutable holder that the lambda below can set.
        AtomicReference<String> trialLabelRef = new AtomicReference<>("");

        findFreeTrialOffer(pricingPhases).ifPresent(offer -> setTrialLabel(trialLabelRef, locale, offer));

        return trialLabelRef;
    }

    private static Optional<ProductDetails.PricingPhase> findFreeTrialOffer(
            List<ProductDetails.PricingPhase> pricingPhases) {
        return pricingPhases.stream()
                .filter(MembershipBundleBuilder::isFreeOffer)
                .findFirst();
    }

    private static boolean isPaidPhase(ProductDetails.PricingPhase phase) {
        return phase.getPriceAmountMicros() > 0;
    }

    private static void setTrialLabel(
            AtomicReference<String> trialLabel,
            String locale,
            ProductDetails.PricingPhase freeOffer) {
        String freeTrialDuration = freeOffer.getBillingPeriod();
        trialLabel.set(formatPeriod(freeTrialDuration, locale));
    }

    private static boolean isFreeOffer(ProductDetails.PricingPhase details) {
        return details.getPriceAmountMicros() == 0;
    }


    /**
     * Parses an ISO-8601 period such as P1W or P3D and picks a formatter by language code. Unknown
     * codes use the default formatter, and a null code throws because a switch on a null String
     * fails.
     */
    public static String formatPeriod(String isoPeriod, String languageCode) {
        Period period = java.time.Period.parse(isoPeriod);

        String formatted;
        switch (languageCode) {
            case "es":
                formatted = LocaleContextWrapper.formatPeriodSpanish(period);
                break;
            case "pt":
                formatted = LocaleContextWrapper.formatPeriodPortuguese(period);
                break;
            case "fr":
                formatted = LocaleContextWrapper.formatPeriodFrench(period);
                break;
            case "de":
                formatted = LocaleContextWrapper.formatPeriodGerman(period);
                break;
            default:
                formatted = LocaleContextWrapper.formatPeriodDefault(period);
                break;
        }

        return formatted;
    }

}
