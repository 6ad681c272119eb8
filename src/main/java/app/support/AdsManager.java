package app.support;

import app.listeners.OnTaskCompleteListener;
import app.logging.Logger;
import app.repository.AppState;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Holds ad state for the whole process: one SDK initialization, the consent manager and at most
 * one loaded rewarded ad.
 */
public abstract class AdsManager {
    private final static AtomicBoolean initStarted = new AtomicBoolean(false);
    private static ConsentManager consentInfo;
    private static d4.c_2 rewardedAd;
    private static boolean loadingAd;
    /**
     * Prefixed with no separator, so log lines read like "MobAdsonAdLoaded".
     */
    private static String logTag = "MobAds";

    //region Initialization Mobile Ad Service
    public static void initialize(Activity activity, Context initialisationContext, OnTaskCompleteListener taskCompleteListener) {

        // Initialize the Google Mobile Ads SDK on a background thread.
        Logger.log(logTag + "Google Mobile Ads SDK Version: " + MobileAds.a());

        consentInfo = ConsentManager.getInstance(activity);
        // Both this callback and the direct check below may call startInitialization. initStarted
        // lets only the first call start the SDK thread.
        consentInfo.requestConsentInfo(activity, formError -> {

            if (formError != null) {
                Logger.logFormat(logTag + "%s: %s", formError.a(), formError.b());
            }

            if (consentInfo.canRequestAds()) {
                startInitialization(activity, taskCompleteListener);
            }

            consentInfo.isPrivacyOptionsRequired();

        });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInfo.canRequestAds()) {
            // initialisationContext is later cast to Activity, so it must be one.
            startInitialization(initialisationContext, taskCompleteListener);
        }

    }

    /**
     * Helper method to start the SDK initialization thread if it has not already been started.
     * <p>
     * If the initialization was already started, it only flags the {@link AppState}.
     */
    private static void startInitialization(Context context, OnTaskCompleteListener taskCompleteListener) {
        // getAndSet will return the previous value of initStarted before setting
        // it to true.
        //
        // If the previous value was true, then we've already kicked off the SDK
        // initialization thread, and we're done.
        if (initStarted.getAndSet(true)) {
            // Flag the AppState, and then return as we're done.
            AppState appState = AppState.getInstance();
            // A repeat call only flags AppState. The taskCompleteListener passed with it is never
            // called.
            appState.setFlagged(true);

            return;
        }

        // Kick off a new thread to perform initialisation.
        new Thread(() -> initMobileAdsSdk(context, taskCompleteListener)).start();
    }

    /**
     * Initializes the SDK and continues on the UI thread of the given activity context.
     */
    private static void initMobileAdsSdk(Context context, OnTaskCompleteListener taskCompleteListener) {

        // Initialize the SDK.
        MobileAds.b(context, initializationStatus -> onInitComplete(initializationStatus));

        ((Activity) context).runOnUiThread(() -> onMobileAdsReady(((Activity) context), taskCompleteListener));

    }

    /**
     * Empty. Readiness is signalled by onMobileAdsReady, which is posted to the UI thread as soon
     * as the SDK call returns, not from this callback.
     */
    private static void onInitComplete(R3.b_2 initializationStatus) {
    }

    /**
     * Runs on the UI thread. It records the initialization in prefs, flags AppState, starts the
     * first rewarded ad load and completes the listener with null.
     */
    private static void onMobileAdsReady(Activity context, OnTaskCompleteListener taskCompleteListener) {
        PrefsUtils.putValue(context, "IS_ADMOB_INITIATED", true);
        AppState.getInstance().setFlagged(true);

        loadRewardedAd(context);
        taskCompleteListener.onComplete(null);
    }
    //endregion

    //region AdsPresenter Ad Service

    public static void showRewardedAd(Activity activity, OnTaskCompleteListener taskCompleteListener) {
        // With no loaded ad, the fallback ad is shown, and the listener completes from its
        // callback.
        if (rewardedAd == null) {
            Logger.log(logTag + "Admob:: The rewarded ad wasn't ready yet.");

            AdPresenter.INSTANCE.showFallbackAd(activity, () -> {
                taskCompleteListener.onComplete(null);
                return Unit.INSTANCE;
            });

            return;
        }

        // Both b() and c() clear rewardedAd, so each loaded ad is shown at most once. Only b()
        // reloads, and only when consent allows; c() shows the fallback ad instead.
        rewardedAd.setFullScreenContentCallback(
                new K3.l_2() {
                    @Override
                    public void b() {
                        rewardedAd = null;
                        Logger.log(logTag + "onAdDismissedFullScreenContent");

                        if (consentInfo.canRequestAds()) {
                            reloadRewardedAd(activity);
                        }
                    }

                    @Override
                    public void c(K3.b_2 adError) {
                        Logger.log(logTag + "onAdFailedToShowFullScreenContent");
                        rewardedAd = null;

                        AdPresenter.INSTANCE.showFallbackAd(activity, () -> {
                            taskCompleteListener.onComplete(null);
                            return Unit.INSTANCE;
                        });
                    }

                    @Override
                    public void e() {
                        // Code to be invoked when the ad showed full screen content.
                        Logger.log(logTag + "onAdShowedFullScreenContent");
                    }
                });

        // On this path the listener completes only from the reward callback. If the ad closes
        // without a reward, the listener is not called.
        rewardedAd.show(activity, rewardItem -> {
            Logger.log(logTag + "The user earned the reward.");
            taskCompleteListener.onComplete(null);
        });

    }

    private static void reloadRewardedAd(Activity activity) {
        loadRewardedAd(activity);
    }

    private static void loadRewardedAd(Activity activity) {
        // Loads only when no ad is held, so a loaded ad is never replaced before it is shown.
        if (rewardedAd == null) {
            loadingAd = true;

            d4.c_2.load(
                    activity,
                    "YOUR_ADMOB_REWARDED_AD_UNIT_ID",
                    new K3.g_2.a_2().g(),
                    new d4.d_2() {
                        @Override
                        public void onAdLoaded(d4.c_2 rewardedAd) {
                            // Uses the setter because the parameter shadows the static rewardedAd
                            // field.
                            setRewardedAd(rewardedAd);
                            Logger.log(logTag + "onAdLoaded");
                            setLoadingAd(false);
                        }

                        @Override
                        public void onAdFailedToLoad(K3.m_2 loadAdError) {
                            Logger.log(logTag + loadAdError.c());
                            // A failed load leaves rewardedAd null, so the next show call uses the
                            // fallback ad.
                            setRewardedAd(null);
                            setLoadingAd(false);
                        }
                    });
        }
    }

    //endregion

    static String getLogTag() {
        return logTag;
    }

    static ConsentManager getConsentInfo() {
        return consentInfo;
    }

    static void setLoadingAd(boolean loadingAd) {
        AdsManager.loadingAd = loadingAd;
    }

    static void setRewardedAd(d4.c_2 rewardedAd) {
        AdsManager.rewardedAd = rewardedAd;
    }

}
