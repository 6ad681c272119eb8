package app.consent;

import android.app.Activity;

/**
 * A loaded consent form, shown once to the user.
 */
public interface ConsentForm {

    void show(Activity activity, ConsentFormDismissListener listener);

    interface ConsentFormDismissListener {
        /**
         * Called with null when the form closed normally.
         */
        void onConsentFormDismissed(ConsentFormError error);
    }
}
