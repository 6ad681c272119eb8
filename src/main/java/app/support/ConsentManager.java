package app.support;

import android.app.Activity;
import android.content.Context;

/**
 * ConsentManager wraps the consent information.
 * Handles consent info requests, consent form display and privacy options.
 */
public class ConsentManager {

	/** Callback interface for consent results */
	public interface ConsentCallback {
		/**
		 * Receives whatever error object the consent calls report. The load path may pass null
		 * when there was no error.
		 */
		void onResult(p5.e_2 error);
	}

	/** Singleton instance */
	private static ConsentManager instance;

	/** Consent information handler */
	private final p5.c_2 consentInformation;

	/**
	 * Private constructor for singleton pattern.
	 * Initializes consent information with the provided context.
	 *
	 * @param context Application context
	 */
	private ConsentManager(Context context) {
		// Built once. It keeps the context of the first getInstance call.
		this.consentInformation = p5.f_2.a(context);
	}

	/**
	 * Gets the singleton instance of ConsentManager.
	 *
	 * @param context Application context
	 * @return ConsentManager instance
	 */
	public static ConsentManager getInstance(Context context) {
		// Lazy creation without synchronisation. Later contexts are ignored once an instance
		// exists.
		if (instance == null) {
			instance = new ConsentManager(context);
		}
		return instance;
	}

	/**
	 * Called when consent information is successfully updated.
	 * Loads the consent form for the user to interact with.
	 *
	 * @param activity The activity context
	 * @param callback Callback to receive result
	 */
	private void onConsentInfoUpdated(Activity activity, ConsentCallback callback) {
		// The form is loaded only after a successful info update. A failed update never reaches
		// the form.
		loadConsentForm(activity, callback);
	}

	/**
	 * Notifies callback that the consent info update failed.
	 *
	 * @param callback Callback to notify
	 * @param error The error that occurred
	 */
	private static void notifyConsentResult(ConsentCallback callback, p5.e_2 error) {
		// Same body as notifyConsentLoadError. The two stay separate so the update path and the
		// load path each have their own entry.
		callback.onResult(error);
	}

	/**
	 * Notifies callback that the consent form has completed.
	 *
	 * @param callback Callback to notify
	 * @param error The error that occurred, if any
	 */
	private static void notifyConsentLoadError(ConsentCallback callback, p5.e_2 error) {
		callback.onResult(error);
	}

	/**
	 * Checks if user can request ads based on consent status.
	 *
	 * @return true if user can request ads, false otherwise
	 */
	public boolean canRequestAds() {
		// Delegates directly, so the answer reflects the last consent info that was fetched.
		return consentInformation.canRequestAds();
	}

	/**
	 * Requests consent information and shows the consent form on success.
	 *
	 * @param activity The activity context
	 * @param callback Callback to receive result
	 */
	public void requestConsentInfo(Activity activity, ConsentCallback callback) {
		// Default request parameters. No debug or test settings are applied.
		p5.d_2 params = new p5.d_2.a_2().a();
		consentInformation.requestConsentInfoUpdate(
			activity,
			params,
			() -> onConsentInfoUpdated(activity, callback),
			error -> notifyConsentResult(callback, error)
		);
	}

	/**
	 * Checks if privacy options are required.
	 *
	 * @return true if privacy options are required, false otherwise
	 */
	public boolean isPrivacyOptionsRequired() {
		// Compares against REQUIRED only, so every other status counts as not required.
		return consentInformation.getPrivacyOptionsRequirementStatus()
			== p5.c_2.c_3.REQUIRED;
	}

	/**
	 * Loads the consent form and passes its error, if any, to the callback.
	 *
	 * @param activity The activity context
	 * @param callback Callback to receive result
	 */
	public void loadConsentForm(Activity activity, ConsentCallback callback) {
		// Every outcome reaches the callback through the error argument, including success.
		p5.f_2.b(
			activity,
			error -> notifyConsentLoadError(callback, error)
		);
	}

	/**
	 * Shows the privacy options consent form.
	 *
	 * @param activity The activity context
	 * @param listener Listener for form dismissal
	 */
	public void showPrivacyOptionsForm(Activity activity, p5.b_2.a_2 listener) {
		// The listener is passed through unchanged.
		p5.f_2.c(activity, listener);
	}

}
