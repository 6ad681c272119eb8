// X7.r0_2: Bouncy Castle's DERSequence under its shortened name.
package X7;

import org.bouncycastle.asn1.DERSequence;

public class r0_2 extends DERSequence implements y_2 {
    public r0_2(f_2 elements) {
        super(elements);
    }
}
