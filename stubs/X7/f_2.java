// X7.f_2: Bouncy Castle's ASN1EncodableVector under its shortened name; a is its add.
package X7;

import org.bouncycastle.asn1.ASN1EncodableVector;

public class f_2 extends ASN1EncodableVector {
    public f_2(int initialCapacity) {
        super(initialCapacity);
    }

    public void a(e_2 element) {
        add(element);
    }
}
