/*
 * Keeps the app's membership level in step with the server and the billing library.
 * fetchCurrentSubscription asks the server for the user's subscription and caches it as JSON in
 * preferences under one key, or removes that key when no body comes back. It then recomputes the
 * level in AppState from the cache. sendPurchase reports a purchase, and the subscribe methods set
 * a level and reload the matching exercise catalog; all three complete their listener with null
 * whatever the outcome.
 */
package app.support;

import app.listeners.OnTaskCompleteListener;
import callbacks.SubscriptionCallback;

import app.repository.AppState;
import app.repository.ExerciseRepository;
import app.repository.SessionManager2;

import enums.MembershipType;

import app.api.ApiClient;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.CurrentSubscription;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.local.SubscriptionDto;
import dalsavia.com.weltelix.models.yougymapi.AddPurchaseDataRequest;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;

public abstract class SubscriptionManager {

    public static void sendPurchase(Context context, Purchase purchase, OnTaskCompleteListener listener) {
        AddPurchaseDataRequest purchaseData = new AddPurchaseDataRequest(purchase);
        // Requires a signed-in user, because getUser() is dereferenced without a check.
        purchaseData.setUserId(SessionManager2.getInstance(context).getUser().getUserID());

        ApiClient apiClient = new ApiClient(context);
        // Success, an error status and a network failure all end in the same onComplete(null), so
        // callers cannot tell them apart.
        apiClient.subscriptionApi.addPurchaseData(purchaseData).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable throwable) {
                listener.onComplete(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                listener.onComplete(null);
            }
        });
    }

    public static void subscribeBasic(Context context, OnTaskCompleteListener listener) {
        // The level changes at once, before and regardless of the catalog request; the listener
        // gets null whatever the task's result.
        AppState.getInstance().setLevel(MembershipType.BASIC);
        ExerciseRepository.getInstance(context).fetchExercises(SessionManager2.getInstance(context).getUser(), "basic", new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) {
                listener.onComplete(null);
            }
        });

    }

    public static void subscribePremium(Context context, OnTaskCompleteListener listener) {

        AppState.getInstance().setLevel(MembershipType.PREMIUM);
        ExerciseRepository.getInstance(context).fetchExercises(SessionManager2.getInstance(context).getUser(), "premium", new OnTaskCompleteListener() {
            @Override
            public void onComplete(Task task) {
                listener.onComplete(null);
            }
        });
    }

    public static void fetchCurrentSubscription(Context context, SubscriptionCallback callback) {
        User user = SessionManager2.getInstance(context).getUser();
        // Without a signed-in user, the callback is never called.
        if (user == null) {
            return;
        }

        ApiClient apiClient = new ApiClient(context);
        apiClient.subscriptionApi.getCurrentSubscription(user.getUserID()).enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<GetCurrentSubscriptionResponse> call, Response<GetCurrentSubscriptionResponse> response) {
                GetCurrentSubscriptionResponse subscription = response.body();

                // Retrofit gives a null body for non-2xx responses too, so an error status also
                // clears the cached subscription and can drop the level to basic.
                if (subscription == null) {
                    clearSubscription(context);
                } else {
                    cacheSubscription(context, subscription);
                }
                refreshMembership(context);

                // onSuccess may receive null when no subscription came back.
                callback.onSuccess(subscription);
            }

            @Override
            public void onFailure(Call<GetCurrentSubscriptionResponse> call, Throwable throwable) {
                // A network failure leaves both the cache and the level unchanged.
                callback.onFailure(throwable.getMessage());
            }
        });
    }

    public static CurrentSubscription getCachedSubscription(Context context) {
        String subscriptionJson = PrefsUtils.getStringOrEmpty(context, "SUBSCRIPTION");
        // The JSON was written by toJson2 with the shared date pattern, so fromJson2 normally
        // parses it on its first attempt.
        return (CurrentSubscription) JsonUtils.fromJson2(subscriptionJson, CurrentSubscription.class);
    }

    public static SubscriptionDto getSubscriptionDto(Context context) {
        CurrentSubscription currentSubscription = getCachedSubscription(context);
        return new SubscriptionDto(currentSubscription);
    }

    public static void clearSubscription(Context context) {
        PrefsUtils.remove(context, "SUBSCRIPTION");
    }

    public static void cacheSubscription(Context context, GetCurrentSubscriptionResponse subscription) {
        CurrentSubscription currentSubscription = new CurrentSubscription();
        currentSubscription.setSubscriptionId(subscription.getSubscriptionId());

        try {
            // The server's expiry date must match day.month.year hours:minutes:seconds. If it does
            // not, nothing is stored and any earlier cached subscription remains.
            SimpleDateFormat inFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            Date date = inFormat.parse(subscription.getExpiryDate());
            currentSubscription.setExpiryDate(date);
            // lastChecked records, in device time, when this copy was cached.
            currentSubscription.setLastChecked(new Date());

            String subscriptionJson = JsonUtils.toJson2(currentSubscription);
            PrefsUtils.putValue(context, "SUBSCRIPTION", subscriptionJson);
        } catch (ParseException e) {
            Log.e("Date error", "Date error" + e.toString());
            e.printStackTrace();
        }
    }



    /**
     * Returns true and sets PREMIUM when the cached subscription counts as premium, and otherwise
     * sets BASIC. The level comes only from the cache, so this must run after the cache has been
     * updated.
     */
    public static boolean refreshMembership(Context context) {
        SubscriptionDto subscriptionDto = getSubscriptionDto(context);
        if (subscriptionDto.hasPremiumMembership()) {
            AppState.getInstance().setLevel(MembershipType.PREMIUM);
        } else {
            AppState.getInstance().setLevel(MembershipType.BASIC);
        }
        return subscriptionDto.hasPremiumMembership();
    }
}
