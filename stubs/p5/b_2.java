// Adapter under the shortened name p5.b_2 (ConsentForm) over app.consent.ConsentForm; its dismiss listener a_2
// receives the error as p5.e_2.
package p5;

import app.consent.ConsentForm;
import app.consent.ConsentFormError;

public interface b_2 extends ConsentForm {
    interface a_2 extends ConsentForm.ConsentFormDismissListener {
        void a(e_2 error);

        @Override
        default void onConsentFormDismissed(ConsentFormError error) {
            a(error == null ? null : new e_2(error));
        }
    }
}
