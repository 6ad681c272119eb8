/*
 * Lists coin products from a BillingViewModel shared with the host activity, starts a purchase
 * when one is tapped, and credits bought coins to the signed-in user through the coin API.
 * onCreateView wires up the view model and asks it for coin products. updateBundles turns each
 * list it publishes into CoinBundles sorted by coin count and builds a fresh CoinAdapter for them.
 * A tap reaches onBundleClicked, which matches the row tag against the stored list and hands the
 * match to the view model. redeemPurchase sends a purchase's coin count to the server and only
 * logs the outcome.
 */
package app.membership;

import app.api.ApiClient;
import listeners.OnItemClickListener;
import app.logging.Logger;
import app.repository.SessionManager2;
import app.support.AdUtils;
import app.support.DialogHelper;
import app.ui.binding.RecyclerListBinding;
import app.viewmodel.BillingViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.CoinBundle;
import dalsavia.com.weltelix.models.yougymapi.UpdateUserCoinsRequest;

public class CoinStoreFragment extends Fragment {
    private static Locale locale = Locale.getDefault();
    private ArrayList bundles;
    private CoinAdapter adapter;
    private BillingViewModel viewModel;
    private List purchases;
    private RecyclerListBinding binding;
    private OnItemClickListener listener;
    private ApiClient service;
    /**
     * A null or empty list leaves the previous list and adapter untouched. Ids are parsed as
     * "coin_" plus a number: "coin_500" gives 500 coins and an image name of "gems_500". An id
     * without that form makes Integer.valueOf throw NumberFormatException.
     */
    private void updateBundles(List list) {
        if (list != null && list.size() > 0) {
            this.purchases = list;
            this.bundles = new ArrayList();
            for (f_2 productDetails : (List<f_2>) list) {
                String productId = productDetails.d();
                productDetails.g();
                String title = productDetails.c().a().trim();
                String price = productDetails.a();
                CoinBundle bundle = new CoinBundle(productId, "https://cdn.example/images/coins/" + productId.replace("coin", "gems") + ".webp", Integer.valueOf(productId.replace("coin_", "")).intValue(), price, title);
                this.bundles.add(bundle);
            }
            if (this.bundles.size() > 0) {
                // Sorted ascending by total coins, so the smallest bundle is shown first whatever
                // order the view model published.
                Collections.sort(this.bundles, Comparator.comparing(CoinBundle::getTotalCoins));
                // The listener must be assigned before setupRecycler, because CoinAdapter captures
                // the listener field when it is constructed. Swapping these calls would give the
                // first adapter a null listener.
                this.setupClickListener();
                this.setupRecycler(this.bundles);
            }
        }
    }

    private static boolean matchesSku(String s, f_2 productDetails) {
        return productDetails.d() == s;
    }

    private void onBundleClicked(View view, int position) {
        // Returns after showing the prompt, so no purchase flow starts while AdUtils reports that
        // ads should be shown.
        if (AdUtils.shouldShowAds(this.getContext())) {
            DialogHelper.showLoginPrompt(this.getContext());
            return;
        }
        String sku = view.getTag().toString();
        f_2 productDetails = (f_2)this.purchases.stream().filter(details -> CoinStoreFragment.matchesSku(sku, (f_2)details)).findFirst().get();
        this.viewModel.launchPurchaseFlow(this.getActivity(), productDetails);
    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so each published list
     * replaces all rows at once.
     */
    private void setupRecycler(List list) {
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.binding.recyclerView.setHasFixedSize(true);
        this.adapter = new CoinAdapter(this.getContext(), list, this.listener);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    private void setupClickListener() {
        this.listener = (view, position) -> this.onBundleClicked(view, position);
    }

    public void redeemPurchase(Purchase purchase) {
        UpdateUserCoinsRequest updateUserCoinsRequest = new UpdateUserCoinsRequest();
        String productId = (String)purchase.d().get(0);
        // The coin count comes from the first entry of the purchase's list, using the same "coin_"
        // parsing as updateBundles; "coin_1000" credits 1000.
        updateUserCoinsRequest.setCoins(Integer.parseInt(productId.replace("coin_", "")));
        updateUserCoinsRequest.setUserID(SessionManager2.getInstance(this.getContext()).getUser().getUserID());
        // The request runs asynchronously through enqueue. Both outcomes are only logged, and
        // nothing is retried.
        this.service.coinApi.updateUserCoins(updateUserCoinsRequest).enqueue(new Callback(){

            @Override
            public void onFailure(Call call, Throwable throwable) {
                Logger.error(throwable);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.info("coin success: %s", response.message());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = RecyclerListBinding.inflate(layoutInflater, viewGroup, false);
        this.service = new ApiClient(this.getContext());
        // Scoped to the activity, so the same view model instance is shared with other users of
        // this activity and outlives this fragment's view.
        this.viewModel = (BillingViewModel)new ViewModelProvider(this.requireActivity()).get(BillingViewModel.class);
        this.viewModel.setPurchaseHandler(this);
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        // Registering before queryCoinProducts means a list published later still reaches
        // updateBundles.
        this.viewModel.getCoins().observe(this.getViewLifecycleOwner(), list -> this.updateBundles((List)list));
        this.viewModel.queryCoinProducts();
        return this.binding.getRoot();
    }

}
