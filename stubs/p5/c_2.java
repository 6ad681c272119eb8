// Adapter under the shortened name p5.c_2 (ConsentInformation) over app.consent.ConsentInformation; its errors
// come as p5.e_2 and its status as the enum c_3.
package p5;

import android.app.Activity;

import app.consent.ConsentInformation;

/**
 * UMP's ConsentInformation is an interface that also has getConsentStatus, isConsentFormAvailable
 * and reset; this class offers only the three calls below.
 */
public class c_2 {
    private final ConsentInformation information;

    public enum c_3 {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(e_2 error);
    }

    c_2(ConsentInformation information) {
        this.information = information;
    }

    public boolean canRequestAds() {
        return information.canRequestAds();
    }

    public c_3 getPrivacyOptionsRequirementStatus() {
        return c_3.valueOf(information.getPrivacyOptionsRequirementStatus().name());
    }

    public void requestConsentInfoUpdate(Activity activity, d_2 params,
                                         ConsentInformation.ConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        information.requestConsentInfoUpdate(activity, params, success, error -> failure.onConsentInfoUpdateFailure(new e_2(error)));
    }
}
