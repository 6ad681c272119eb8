// Adapter under the shortened name p5.f_2 (UserMessagingPlatform) that ConsentManager calls; it hands on to the
// app's own consent package: a getConsentInformation, b loadAndShowConsentFormIfRequired, c showPrivacyOptionsForm.
package p5;

import android.app.Activity;
import android.content.Context;

import app.consent.ConsentForms;

public class f_2 {
    public static c_2 a(Context context) {
        return new c_2(ConsentForms.getConsentInformation(context));
    }

    public static void b(Activity activity, b_2.a_2 listener) {
        ConsentForms.loadConsentForm(activity, listener);
    }

    public static void c(Activity activity, b_2.a_2 listener) {
        ConsentForms.showConsentForm(activity, listener);
    }
}
