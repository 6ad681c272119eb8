// Adapter under the shortened name p5.e_2 (FormError) over app.consent.ConsentFormError: a() code, b() message.
package p5;

import app.consent.ConsentFormError;

public class e_2 extends ConsentFormError {
    e_2(ConsentFormError error) {
        super(error.getErrorCode(), error.getMessage());
    }

    public int a() {
        return getErrorCode();
    }

    public String b() {
        return getMessage();
    }
}
