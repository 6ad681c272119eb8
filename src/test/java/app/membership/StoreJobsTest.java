/*
 * Drives the subscription store, opened from the main screen's layout_settings entry, and the coin
 * store, opened from Home's coin label. Purchases are left unpaid unless a test calls
 * BillingClient.grantPurchase for a product before the purchase flow asks for it. Each test starts
 * from a fresh start with user 1001 signed in and launches the main activity. Outcomes are read
 * from the bound views, from AppState's membership level, and from the backend's "purchases" and
 * "users" rows.
 */
package app.membership;

import static dalsavia.com.weltelix.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import app.repository.AppState;
import app.settings.SettingsFragment;
import app.ui.binding.RowItemBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.ScrollLayoutBinding2;
import backend.Backend;
import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import enums.MembershipType;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store tab (MainActivity's fourth tab) and Home's coin label, on the billing stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private Activity main;

    @Before
    public void start() throws Exception {
        // Order matters: state is wiped first, then the user is signed in, so that launch opens an
        // already signed-in main screen.
        AppTestSupport.freshStart();
        AppTestSupport.signIn("1001", "secret1");
        main = AppTestSupport.launch();
    }

    @After
    public void leaveNoPurchase() {
        // Pending work is settled before anything is reset, so a late billing or server callback
        // cannot land after the cleanup.
        AppTestSupport.settle();
        // Granted purchases are cleared so a grant made in one test cannot make the next test's
        // purchase count as paid.
        BillingClient.clearPurchases();
        // AppState is reached through getInstance, so a PREMIUM level set by a paid purchase is
        // put back to BASIC here rather than left for the next test.
        AppState.getInstance().setLevel(MembershipType.BASIC);
    }

    /**
     * The first wait lasts until SubscriptionFragment is shown and its subtitle has text. The
     * second wait lasts until the buy button is enabled, so callers always get a store whose plan
     * cards are filled in and whose button can be clicked.
     */
    private ScrollFormBinding openStore() {
        main.findViewById(R.id.layout_settings).performClick();
        AppTestSupport.waitUntil(() -> shown(main, SubscriptionFragment.class) != null
                && ((TextView) shown(main, SubscriptionFragment.class).requireView().findViewById(R.id.subtitle_text)).length() > 0);
        // The binding is made only after the waits, so its fields refer to the fragment's finished
        // view.
        ScrollFormBinding form = ScrollFormBinding.bind(shown(main, SubscriptionFragment.class).requireView());
        AppTestSupport.waitUntil(() -> form.saveButton.isEnabled());
        return form;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theCardsShowTheStoresPlansWithTheirSavings() {
        ScrollFormBinding form = openStore();

        // The three rows hold the plans in the order annual, six-month, monthly. The asserts below
        // depend on that order.
        RowItemBinding annual = form.firstRow, biannual = form.secondRow, monthly = form.thirdRow;
        assertEquals("12 months", text(annual.valueText));
        assertEquals("€59.99", text(annual.subtitleText));
        // 12 x 9.99 = 119.88 against 59.99 saves 49.96 %, shown truncated
        assertEquals("Best Deal - Save 49%", text(annual.titleText));
        assertEquals("6 months", text(biannual.valueText));
        assertEquals("Save 24%", text(biannual.titleText));
        assertEquals("1 month", text(monthly.valueText));
        // The monthly plan is the one that saves nothing, so its savings footer is hidden rather
        // than empty.
        assertEquals(View.GONE, monthly.footer.getVisibility());
        assertEquals("Start your 1 week free trial", text(form.saveButton));
    }

    @Test
    public void aPurchaseLeftUnpaidKeepsTheLevelBasic() {
        ScrollFormBinding form = openStore();

        // With no grant in place, the click starts a purchase that the billing client leaves
        // unpaid.
        form.saveButton.performClick();
        assertEquals(View.VISIBLE, form.header.getRoot().getVisibility());
        // The header is visible straight after the click and hidden once the flow has ended.
        // waitUntil returns false on timeout, and assertTrue turns that into a failure.
        assertTrue(AppTestSupport.waitUntil(() -> form.header.getRoot().getVisibility() == View.GONE));

        assertEquals(MembershipType.BASIC, AppState.getInstance().getLevel());
        assertTrue(Backend.rows("purchases").isEmpty());
        // The owned mark on the annual row stays hidden because nothing was bought.
        assertNotEquals(View.VISIBLE, form.firstRow.iconBox.getVisibility());
    }

    @Test
    public void aPurchaseThePlayerPaysReachesTheServerAndSetsPremium() {
        ScrollFormBinding form = openStore();

        // The grant comes before the click so that the billing client answers the annual purchase
        // as paid.
        BillingClient.grantPurchase("subscription_annual");
        form.saveButton.performClick();

        assertTrue(AppTestSupport.waitUntil(() -> AppState.getInstance().getLevel() == MembershipType.PREMIUM));
        JsonObject purchase = Backend.rows("purchases").get(0);
        assertEquals("1001", purchase.get("userId").getAsString());
        assertEquals("subscription_annual", purchase.get("productId").getAsString());
        // Once the purchase is recorded, the annual row shows its owned mark.
        assertEquals(View.VISIBLE, form.firstRow.iconBox.getVisibility());
    }

    @Test
    public void aRestoredMembershipShowsItsExpiryInTheSettingsWhichOpenItsManagement() {
        // The grant is made before the store opens, with no click at all. The store's own load
        // finds the paid six-month purchase, sends it to the server and raises the level.
        BillingClient.grantPurchase("subscription_biannual");
        openStore();
        assertTrue(AppTestSupport.waitUntil(() -> AppState.getInstance().getLevel() == MembershipType.PREMIUM));
        assertEquals("subscription_biannual", Backend.rows("purchases").get(0).get("productId").getAsString());

        main.findViewById(R.id.layout_home).performClick();
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.constraint_layout3) != null);
        main.findViewById(R.id.constraint_layout3).performClick();
        AppTestSupport.waitUntil(() -> shown(main, SettingsFragment.class) != null);
        ScrollLayoutBinding2 settings = ScrollLayoutBinding2.bind(shown(main, SettingsFragment.class).requireView());
        // The expected expiry is today plus six months, matching the six-month product, written as
        // day.month.year with two-digit day and month.
        String expiry = LocalDate.now().plusMonths(6).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertTrue(AppTestSupport.waitUntil(() -> text(settings.labelEleven).equals("Subscribed until " + expiry)));

        // labelTwelve opens the store's subscription management page for this app's package, as a
        // VIEW intent read from the next started activity.
        settings.labelTwelve.performClick();
        assertEquals("https://play.google.com/store/account/subscriptions?package=dalsavia.com.weltelix",
                AppTestSupport.waitForNextActivity(main).getDataString());
    }

    @Test
    public void aCoinPackBoughtFromHomesCoinLabelIsConsumedAndCredited() {
        TextView coins = main.findViewById(R.id.title_text2);
        // User 1001 starts with 250 coins on Home's label. The later check of 600 builds on this
        // number.
        assertTrue(AppTestSupport.waitUntil(() -> text(coins).equals("250")));

        main.findViewById(R.id.constraint_layout5).performClick();
        // A one-element array lets the lambda below store the view it finds.
        TextView[] pack = new TextView[1];
        // packOf returns null until the coin store is shown with a "350 coins" entry. isShown
        // additionally requires that entry and its parents to be visible before it is clicked.
        assertTrue(AppTestSupport.waitUntil(() -> (pack[0] = packOf(350)) != null && pack[0].isShown()));
        BillingClient.grantPurchase("coin_350");
        ((View) pack[0].getParent()).performClick();

        // 250 starting coins plus the 350 pack gives 600 in the backend's user row.
        assertTrue(AppTestSupport.waitUntil(() -> coinsOfAnna() == 600));
        main.findViewById(R.id.layout_home).performClick();
        // After returning to Home, the label reloads the balance and shows the same 600.
        assertTrue(AppTestSupport.waitUntil(() -> text(main.findViewById(R.id.title_text2)).equals("600")));
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains "<coins>
     * coins", ignoring case. Only the first match is returned. The result is null while the coin
     * store is not shown or has no such entry.
     */
    private TextView packOf(int coins) {
        CoinStoreFragment store = shown(main, CoinStoreFragment.class);
        if (store == null) return null;
        ArrayList<View> found = new ArrayList<>();
        store.requireView().findViewsWithText(found, coins + " coins", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /**
     * Scans the backend's users for userID "1001". The -1 returned when none is found never equals
     * an expected balance, so a wait on it simply keeps going.
     */
    private static int coinsOfAnna() {
        for (JsonObject user : Backend.rows("users")) {
            if (user.get("userID").getAsString().equals("1001")) return user.get("coins").getAsInt();
        }
        return -1;
    }
}
