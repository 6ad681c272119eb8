// Adapter under the shortened name p5.d_2 (ConsentRequestParameters) over app.consent.ConsentRequestParameters,
// with its Builder a_2 (a() builds).
package p5;

import app.consent.ConsentRequestParameters;

public class d_2 extends ConsentRequestParameters {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
