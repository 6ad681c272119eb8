/*
 * Shows the subscription plan screen: three plan cards, a list of offers, a terms text with links,
 * and a save button that starts a purchase. On each resume it binds to the activity-scoped
 * BillingViewModel, asks for the subscription products and fetches the current subscription. Once
 * products arrive they become MembershipBundle objects in memberBundles, whose cards are bound on
 * the main thread, and the annual plan is shown. Clicking a card asks the view model for existing
 * purchases and, through PurchaseCheckRunnable, shows that plan either as owned (badge, no button)
 * or as buyable (button with a pulse animation). A finished purchase marks its card's badge and is
 * sent through SubscriptionManager, while a billing error calls subscribeBasic and hides all
 * badges.
 */
package app.membership;

import app.ui.binding.RowItemBinding;
import app.ui.binding.ScrollFormBinding;

import billing.BillingError;
import billing.SubscriptionPlan;

import app.support.AdUtils;
import app.support.DialogHelper;
import app.support.LinkOpener;
import app.support.MembershipBundleBuilder;
import app.support.PriceFormatter;
import app.support.SubscriptionManager;

import callbacks.SubscriptionCallback;

import listeners.PurchaseListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import app.viewmodel.BillingViewModel;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.MembershipBundle;
import dalsavia.com.weltelix.models.MembershipOffer;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;

/**
 * Passed to the view model as both the subscription repo and the error repo in initViewModel;
 * onPurchase and onError are its PurchaseListener entry points.
 */
public class SubscriptionFragment extends Fragment implements PurchaseListener {

    /**
     * Bundles built from the loaded products; it is empty until onProductsLoaded runs, so
     * findBundle and showPlan find nothing before then. It is package-private because
     * RenderBundlesRunnable reads it.
     */
    ArrayList<MembershipBundle> memberBundles = new ArrayList<>();
    /**
     * Product details from the view model; null until the first non-empty product list arrives,
     * then searched by startPurchase using d().
     */
    private List<f_2> productDetails;
    private BillingViewModel  viewModel;
    /**
     * Self-reposting animation; startPulse replaces it and runs it, and each run posts itself
     * again on the main looper 1500 ms later.
     */
    private Runnable          pulseAnimation;
    /**
     * View binding created in onCreateView; every UI helper reaches its views through it.
     */
    private ScrollFormBinding binding;

    public SubscriptionFragment() {
        pulseAnimation = new Runnable() {
            public void run() {
                binding.avatar.animate().scaleX(1.5f).scaleY(1.5f).alpha(0.0f).setDuration(1000L).withEndAction(new Runnable() {
                    public void run() {
                        binding.avatar.setScaleX(1.0f);
                        binding.avatar.setScaleY(1.0f);
                        binding.avatar.setAlpha(1.0f);
                    }

                });
                binding.badge.animate().scaleX(1.5f).scaleY(1.5f).alpha(0.0f).setDuration(700L).withEndAction(new Runnable() {
                    public void run() {
                        binding.badge.setScaleX(1.0f);
                        binding.badge.setScaleY(1.0f);
                        binding.badge.setAlpha(1.0f);
                    }

                });
                (new Handler(Looper.getMainLooper())).postDelayed(this, 1500L);
            }

        }
        ;
    }

    /**
     * Scrolls only while the save button is showing. The scroll is posted to the button so it runs
     * on a later main-thread pass, and it targets the bottom edge of the scroll view's first
     * child.
     */
    private void scrollToBottom() {
        if(this.binding.saveButton.getVisibility() == View.VISIBLE) {
            this.binding.saveButton.post(new Runnable() {
                public void run() {
                    SubscriptionFragment.this.binding.scrollContent.smoothScrollTo(0, SubscriptionFragment.this.binding.scrollContent.getChildAt(0).getBottom());
                }
            });
        }
    }

    /**
     * Starts the billing flow for the product whose d() equals id. When AdUtils.shouldShowAds is
     * true, the login prompt is shown instead and nothing is bought. If no product matches,
     * nothing happens and no loading header appears.
     */
    private void startPurchase(final String id) {
        if(AdUtils.shouldShowAds(getContext()))
            DialogHelper.showLoginPrompt(getContext());
        else {
            Optional productDetailsOptional = productDetails.stream().filter(productDetails2 -> matchesProduct(id, productDetails2)).findFirst();
            if (!productDetailsOptional.isPresent()){
            } else {
                viewModel.launchSubscriptionFlow(getActivity(), (f_2)productDetailsOptional.get());
                // The loading header stays up until a later setLoading(false, ...) call, such as
                // the one in onRestoreDone or onRestoreFailed.
                this.setLoading(true, "Processing payment..");
            }
        }
    }

    private void refresh(){
        this.loadSubscription();
    }

    /**
     * Package-private so PurchaseCheckRunnable can re-enable the button after a purchase check.
     */
    void setButtonEnabled(boolean enabled){
        this.binding.saveButton.setEnabled(enabled);
    }

    /**
     * Fetches the current subscription and shows it as owned. It is skipped entirely when
     * AdUtils.shouldShowAds is true, the same check startPurchase uses to demand a login.
     */
    private void loadSubscription() {

        if (AdUtils.shouldShowAds(getContext()))
            return;

        SubscriptionManager.fetchCurrentSubscription(getContext(), new SubscriptionCallback() {
            public void onSuccess(GetCurrentSubscriptionResponse response) {
                // A response that arrives after the fragment has left its activity is dropped.
                if(SubscriptionFragment.this.getActivity() == null)
                    return ;

                SubscriptionFragment.this.setLoading(false, "");
                // With no current subscription, fall back to the annual card in its purchase
                // state.
                if(response == null) {
                    SubscriptionFragment.this.selectDefaultPlanView();
                } else {
                    String subscriptionId = response.getSubscriptionId();
                    String expiryDate = response.getExpiryDate();
                    boolean autoRenew = response.isAutoRenew();
                    // Passing true shows the owned view: badge visible, save button hidden. Before
                    // the products load, memberBundles is empty, so this only resets the card
                    // backgrounds.
                    SubscriptionFragment.this.selectPlan(subscriptionId, true);
                    switch(subscriptionId) {
                        case "subscription_biannual":
                            SubscriptionFragment.this.handlePlanSelection(binding.secondRow, expiryDate, autoRenew);
                            break;
                        case "subscription_monthly":
                            SubscriptionFragment.this.handlePlanSelection(binding.thirdRow, expiryDate, autoRenew);
                            break;
                        case "subscription_annual":
                            SubscriptionFragment.this.handlePlanSelection(binding.firstRow, expiryDate, autoRenew);
                            break;
                        default:
                            break;
                    }
                }

            }

            // Only hides the loading header; the cards keep their current state.
            public void onFailure(String message) {
                SubscriptionFragment.this.setLoading(false, "");
            }
        }  );


    }

    /**
     * Returns the first bundle whose id equals id exactly, or an empty Optional.
     */
    private Optional<MembershipBundle> findBundle(final String id) {
        return memberBundles.stream().filter(bundle -> matchesBundle(id, bundle)).findFirst();
    }

    /**
     * Builds the five offer rows from string resources, each with an empty second value.
     */
    private List<MembershipOffer> buildOffers() {
        ArrayList<MembershipOffer> offers = new ArrayList<>();

        offers.add(new MembershipOffer(getString(R.string.offer_cancel_anytime), ""));
        offers.add(new MembershipOffer(getString(R.string.offer_no_ads), ""));
        offers.add(new MembershipOffer(getString(R.string.offer_sync_devices), ""));
        offers.add(new MembershipOffer(getString(R.string.offer_free_new_workouts), ""));
        offers.add(new MembershipOffer(getString(R.string.offer_support), ""));

        return offers;
    }

    /**
     * Runs on every resume. The view model comes from the activity's provider, so the same
     * instance is reused and this fragment registers itself on it again each time. The save button
     * starts disabled until startPulse or a finished purchase check enables it.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(BillingViewModel.class);
        viewModel.setSubscriptionRepo(this);
        viewModel.setErrorRepo(this);
        // The product result comes back through the LiveData observed in observeProducts.
        viewModel.querySubscriptionProducts();
        setButtonEnabled(false);

        setupOffers();
        observeProducts();
    }

    /**
     * A product matches when its d() value equals id.
     */
    private static boolean matchesProduct(final String id, final f_2 productDetails2) {
        return productDetails2.d().equals(id);
    }

    private static boolean matchesBundle(final String id, final MembershipBundle bundle) {
        return bundle.getId().equals(id);
    }

    /**
     * A null or empty product list goes to onError with ITEM_NOT_OWNED. Otherwise the bundles are
     * rebuilt with the locale's language code, for example "de" for a German locale.
     */
    private void onProductsLoaded(Locale locale, List<f_2> productDetailsList) {
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            onError(BillingError.ITEM_NOT_OWNED);
            return;
        }
        this.productDetails = productDetailsList ;
        this.memberBundles = MembershipBundleBuilder.buildBundles(productDetails, locale.getLanguage());
        // Card binding is posted to the main looper, so it runs after selectDefaultPlanView below
        // has returned.
        new Handler(Looper.getMainLooper()).post(new RenderBundlesRunnable(this));
        selectDefaultPlanView();
    }

    /**
     * Hides the loading header; the task's outcome is not inspected.
     */
    private void onRestoreFailed(Task task){
        setLoading(false, "" );
    }

    /**
     * Hides the badge icon on all three plan cards.
     */
    private void hideBadges(){
        this.binding.thirdRow.iconBox.setVisibility(View.INVISIBLE);
        this.binding.secondRow.iconBox.setVisibility(View.INVISIBLE);
        this.binding.firstRow.iconBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Last step of the purchase chain; hides the loading header whatever the task's outcome.
     */
    private void onRestoreDone(Task task)
    {
        setLoading(false, "" );
    }

    /**
     * Second step after sendPurchase: calls subscribePremium without checking whether the sync
     * task succeeded, and onRestoreDone then hides the loader.
     */
    private void onPurchaseSynced(Task task){
        SubscriptionManager.subscribePremium(getContext(), task1 -> onRestoreDone(task1));
    }

    /**
     * A failed query yields an empty id, which matches no bundle, so the plan is shown as buyable.
     * Example: for bundle subscription_monthly, a result of subscription_monthly gives the owned
     * view, and a result of subscription_annual gives the purchase view for monthly.
     */
    private void onBundleChecked(final MembershipBundle bundle, Task<String> task){
        if(getActivity() == null){
            return;
        }
        String item = task.isSuccessful() ? (String) task.getResult() : "";
        getActivity().runOnUiThread(new PurchaseCheckRunnable(this, bundle, item));
    }

    /**
     * The purchase query is asynchronous, so the scroll below happens before the card is
     * highlighted.
     */
    private void onBundleClick  (final MembershipBundle bundle, View view)
    {
        viewModel.querySubscriptionPurchases(task -> onBundleChecked(bundle, (Task<String>)task));
        //check if user has  already purchased this item

        scrollToBottom();
    }

    /**
     * The locale is read once here and captured by the observer. Observing with the view lifecycle
     * owner stops delivery once the view is destroyed.
     */
    private void observeProducts(){
        if(getContext() == null){
            return;
        }
        Locale locale = getContext().getResources().getConfiguration().getLocales().get(0);
        viewModel.getSubscriptions().observe(getViewLifecycleOwner(), (products) -> onProductsLoaded(locale, (List<f_2>) (List<?>) products));
    }

    /**
     * Resets all three cards to the light background, then lets showPlan highlight the card whose
     * id maps to a SubscriptionPlan; an unknown id leaves every card light. Passing true for
     * selected gives the owned view, and false gives the purchase view.
     */
    void selectPlan(String plan, boolean selected){
        this.setCardBackground(this.binding.firstRow, R.drawable.round_box_light);
        this.setCardBackground(this.binding.secondRow, R.drawable.round_box_light);
        this.setCardBackground(this.binding.thirdRow, R.drawable.round_box_light);

        SubscriptionPlan planItem = SubscriptionPlan.Companion.fromId(plan);
        if(planItem == null){
            return;
        }
        switch(planItem) {
            case SUBSCRIPTION_ANNUAL:
                this.showPlan(this.binding.firstRow, SubscriptionPlan.SUBSCRIPTION_ANNUAL, selected);

                break;
            case SUBSCRIPTION_BIANNUAL:
                this.showPlan(this.binding.secondRow, SubscriptionPlan.SUBSCRIPTION_BIANNUAL, selected);

                break;
            case SUBSCRIPTION_MONTHLY:
                this.showPlan(this.binding.thirdRow, SubscriptionPlan.SUBSCRIPTION_MONTHLY, selected);

                break;
            default:
                break;
        }

    }

    /**
     * Clicking the span opens url through LinkOpener. updateDrawState keeps the default link
     * styling from super, then overrides the color with link_color.
     */
    private static ClickableSpan makeLinkSpan(final Context context, final String url) {
        return new ClickableSpan() {
            public void onClick(View view) {
                LinkOpener.openLink(context, url);
            }

            public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(ContextCompat.getColor(context, R.color.link_color));
            }

        };
    }

    /**
     * Picks the choose label for the plan. A non-empty trial replaces that label with
     * txt_subscribe_button, where {TRIAL_PERIOD} becomes the trial text; for example, a trial of
     * "7 days" fills the placeholder with "7 days". A plan outside the three cases throws.
     */
    private void setButtonLabel(SubscriptionPlan plan, AtomicReference<String> trialPeriod){
        String buttonLabel;
        switch(plan) {
            case SUBSCRIPTION_ANNUAL:
                buttonLabel = this.getString(R.string.choose_annual);

                break;
            case SUBSCRIPTION_BIANNUAL:
                buttonLabel = this.getString(R.string.choose_biannual);

                break;
            case SUBSCRIPTION_MONTHLY:
                buttonLabel = this.getString(R.string.choose_monthly);

                break;
            default:
                throw new IncompatibleClassChangeError();
        }


        if(!trialPeriod.get().isEmpty()){
            buttonLabel = String.format("%s", this.getString(R.string.txt_subscribe_button).replace("{TRIAL_PERIOD}", trialPeriod.get()));
        }

        binding.saveButton.setText(buttonLabel);
    }

    /**
     * Shows the annual card in its purchase state, with the button shown and the pulse started; it
     * does nothing while memberBundles holds no annual bundle.
     */
    private void selectDefaultPlanView() {
        this.showPlan(this.binding.firstRow, SubscriptionPlan.SUBSCRIPTION_ANNUAL, false);
    }

    private void handlePlanSelection(RowItemBinding row, String expiryDate, boolean autoRenew)
    {
        if(this.getContext() == null) {
        }

    }

    /**
     * Precondition: memberBundle must be present, and showPlan checks this before calling. It
     * fills the terms template in order: trial, {PRICE}, {PERIOD}, {TERMS}, {PRIVACY}.
     */
    private void setTermsText(Optional<MembershipBundle> memberBundle, AtomicReference<String> trialPeriod) {
        if(getContext() == null){
            return;
        }
        Context context = this.getContext();

        String termsLabel = getString(R.string.txt_subscription_terms);
        MembershipBundle bundle = memberBundle.get();

        // {TRIAL_PERIOD} is replaced first with the upper-cased trial. It cannot match inside
        // {TRIAL_PERIOD_LOWERCASE}, because the closing brace differs, so that placeholder then
        // receives the trial text unchanged.
        if (!trialPeriod.get().isEmpty()) {
            termsLabel = getString(R.string.txt_subscription_terms_trial)
                    .replace("{TRIAL_PERIOD}", trialPeriod.get().toUpperCase())
                    .replace("{TRIAL_PERIOD_LOWERCASE}", trialPeriod.get());
        }

        String term = termsLabel.replace("{PRICE}", bundle.getPriceText());

        // Example: 1 month gives option_1_month, and 6 months give "6 " followed by label_months.
        String term2 =  bundle.getMonths() == 1 ? getString(R.string.option_1_month) : String.format("%d %s", bundle.getMonths(), getString(R.string.label_months));
        term = term.replace("{PERIOD}", term2);

        term2 = getString(R.string.txt_terms);
        term = term.replace("{TERMS}", term2);

        term2 = getString(R.string.txt_privacy);
        term = term.replace("{PRIVACY}", term2);

        ClickableSpan termSpan = makeLinkSpan(context, "https://app.example/terms");
        ClickableSpan privacySpan = makeLinkSpan(context, "https://app.example/privacy");

        SpannableString spannableStr = new SpannableString(term);

        // Each span covers the first occurrence of the substituted terms or privacy text, with its
        // length taken from the same string resource.
        int start = term.indexOf(getString(R.string.txt_terms));
        spannableStr.setSpan(termSpan, start, start + getString(R.string.txt_terms).length(), 33);

        start = term.indexOf(getString(R.string.txt_privacy));
        spannableStr.setSpan(privacySpan, start, start + getString(R.string.txt_privacy).length(), 33);

        this.binding.subtitle.setText(spannableStr);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        this.binding.subtitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Binds each bundle to its fixed card by id: annual to firstRow, biannual to secondRow,
     * monthly to thirdRow. Other ids are ignored, and a card with no matching bundle keeps its
     * previous content.
     */
    void renderBundles(List bundle) {
            Iterator iterator = bundle.iterator();

        while(iterator.hasNext()) {
            MembershipBundle bundleItem = (MembershipBundle)iterator.next();
            String id = bundleItem.getId();
            switch(id) {
                case "subscription_biannual":
                    bindPlanCard(this.binding.secondRow, bundleItem);
                    break;
                case "subscription_monthly":
                    bindPlanCard(this.binding.thirdRow, bundleItem);
                    break;
                case "subscription_annual":
                    bindPlanCard(this.binding.firstRow, bundleItem);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Skipped when detached. The card's detail pane is tagged with the bundle id, and a click on
     * it starts the purchase check for that bundle.
     */
    private void bindPlanCard(final RowItemBinding row, final MembershipBundle memberBundle) {
        if(this.getContext() == null)
            return;

        // Example: 6 months give "6 " followed by label_months; for 1 month, valueText uses
        // option_1_month_short instead of this string.
        String price = String.format("%d %s", memberBundle.getMonths(), getString(memberBundle.getMonths() == 1 ? R.string.option_1_month : R.string.label_months));
        PriceFormatter.formatNumberInText(memberBundle.getPriceText(), memberBundle.getMonthly());

        row.detailPane.setTag(memberBundle.getId());
        row.valueText.setText(memberBundle.getMonths() == 1 ? getString(R.string.option_1_month_short) : price);
        row.subtitleText.setText(memberBundle.getPriceText());

        // Example: a savePerc of 33.7 is cast to 33, giving label_save followed by " 33%", and the
        // annual bundle gets the "Best Deal - " prefix. Zero or negative savings hide the footer.
        if (memberBundle.getSavePerc() > 0) {
            row.footer.setVisibility(View.VISIBLE);
            String value = String.format("%s %s%%", getString(R.string.label_save), (int)memberBundle.getSavePerc());
            if (memberBundle.getId().equals("subscription_annual"))
                value = "Best Deal - "+value;
            row.titleText.setText(value);
        } else {
            row.footer.setVisibility(View.GONE);
        }

        // Rebinding resets the card to the light background, which clears any checked state set by
        // showPlan.
        this.setCardBackground(row, R.drawable.round_box_light);
        row.detailPane.setOnClickListener(view -> onBundleClick(memberBundle, view));
    }

    private void setupOffers() {
        MembershipAdapter adapter = new MembershipAdapter(this.getContext(), this.buildOffers());
        this.binding.itemList.setAdapter(adapter);
    }

    /**
     * Does nothing when detached, since loading the drawable needs a context.
     */
    private void setCardBackground(RowItemBinding row, int backgroundResId) {
        if(this.getContext() == null) {

        } else {
            row.contentPane.setBackground(ContextCompat.getDrawable(this.getContext(), backgroundResId));
        }
    }

    /**
     * Returns without changes if the plan has no bundle. Both paths mark the card checked and
     * refresh the terms text. When adjustYearly is true the plan shows as owned (badge visible,
     * save button hidden); otherwise the badge is hidden and startPulse shows the purchase button.
     */
    private void showPlan(RowItemBinding row, SubscriptionPlan plan, boolean adjustYearly){
        Optional<MembershipBundle> memberBundle = this.findBundle(plan.getID());

        if(!memberBundle.isPresent())
            return;

        AtomicReference<String> trial = memberBundle.get().getTrialPeriod();

        this.setCardBackground(row, R.drawable.round_box_checked);
        if (adjustYearly) {
            this.setVisibilityOf(row.iconBox, View.VISIBLE);
            this.setVisibilityOf(this.binding.saveButton, View.GONE);
            this.setTermsText(memberBundle, trial);
            this.setVisibilityOf(this.binding.subtitle, View.VISIBLE);
        }
        else {
            this.setVisibilityOf(row.iconBox, View.INVISIBLE);
            this.setVisibilityOf(this.binding.subtitle, View.VISIBLE);
            this.setTermsText(memberBundle, trial);
            startPulse(plan, trial);
        }
    }

    /**
     * Shows and enables the save button with the plan's label, then replaces pulseAnimation and
     * runs it at once. Each run scales the avatar (1000 ms) and the badge (700 ms) up to 1.5 while
     * fading them out, resets them at the end, and reposts itself 1500 ms later.
     */
    private void startPulse(SubscriptionPlan plan, AtomicReference<String> trial) {
        this.setVisibilityOf(this.binding.saveButton, View.VISIBLE);
        this.setButtonLabel(plan, trial);

        // The listener captures plan, so the button buys whichever plan was shown last.
        this.binding.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SubscriptionFragment.this.startPurchase(plan.getID());
            }

        });

        this.setButtonEnabled(true);

        this.pulseAnimation = new Runnable() {
            public void run() {
                binding.avatar.animate().scaleX(1.5f).scaleY(1.5f).alpha(0.0f).setDuration(1000L).withEndAction(new Runnable() {
                    public void run() {
                        binding.avatar.setScaleX(1.0f);
                        binding.avatar.setScaleY(1.0f);
                        binding.avatar.setAlpha(1.0f);
                    }

                });
                binding.badge.animate().scaleX(1.5f).scaleY(1.5f).alpha(0.0f).setDuration(700L).withEndAction(new Runnable() {
                    public void run() {
                        binding.badge.setScaleX(1.0f);
                        binding.badge.setScaleY(1.0f);
                        binding.badge.setAlpha(1.0f);
                    }

                });
                (new Handler(Looper.getMainLooper())).postDelayed(this, 1500L);
            }

        };
        this.pulseAnimation.run();
    }

    /**
     * msg is used only when showing the header; hiding ignores it.
     */
    private void setLoading(boolean isLoading, String msg) {
        if(isLoading){
            this.binding.header.titleText.setText(msg);
            this.binding.header.getRoot().setVisibility(View.VISIBLE);

        }
        else {
            this.binding.header.getRoot().setVisibility(View.GONE);
        }
    }

    private void setVisibilityOf(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * On the UI thread, clears all badges and then shows only the badge of the plan that sku maps
     * to; an unknown sku leaves all of them hidden. Re-rendering the bundles afterwards resets
     * every card background to light.
     */
    private void onPurchaseComplete(String sku) {
        if(getActivity() == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.thirdRow.iconBox.setVisibility(View.INVISIBLE);
                binding.secondRow.iconBox.setVisibility(View.INVISIBLE);
                binding.firstRow.iconBox.setVisibility(View.INVISIBLE);
                SubscriptionPlan plan = SubscriptionPlan.Companion.fromId(sku);

                if(plan == SubscriptionPlan.SUBSCRIPTION_MONTHLY)
                    binding.thirdRow.iconBox.setVisibility(View.VISIBLE);
                else if(plan == SubscriptionPlan.SUBSCRIPTION_BIANNUAL)
                    binding.secondRow.iconBox.setVisibility(View.VISIBLE);
                else if(plan == SubscriptionPlan.SUBSCRIPTION_ANNUAL)
                    binding.firstRow.iconBox.setVisibility(View.VISIBLE);

                renderBundles(memberBundles);

            }
        });
    }

    /**
     * The first element of purchase.d() is used as the sku for the badge update. The purchase is
     * then sent through SubscriptionManager, whose completion chains to subscribePremium and
     * finally hides the loading header.
     */
    @Override
    public void onPurchase(Purchase purchase) {
        onPurchaseComplete((String) purchase.d().get(0));
        //syncPurchase:
        SubscriptionManager.sendPurchase(getContext(), purchase, task -> onPurchaseSynced(task));
    }

    /**
     * binding is created here, so any helper that touches it must run after the view exists.
     */
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle b) {
        this.binding = ScrollFormBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Both steps repeat on every resume, so the product query and the current-subscription fetch
     * run again each time the screen returns.
     */
    public void onResume() {
        super.onResume();
        initViewModel();
        refresh();
    }

    /**
     * Ignored once the fragment is detached. Otherwise it calls subscribeBasic, whose completion
     * hides the loader, and hides all three badges on the UI thread. onProductsLoaded also calls
     * it when no products come back.
     */
    @Override
    public void onError(BillingError error) {
        if(getContext() == null || getActivity() == null)
            return;

        SubscriptionManager.subscribeBasic(getContext(), task -> SubscriptionFragment.this.onRestoreFailed(task));
        getActivity().runOnUiThread( this::hideBadges);
    }

}
