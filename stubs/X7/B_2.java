// X7.B_2: Bouncy Castle's ASN1Sequence under its shortened name: Q = getInstance, R = getObjectAt, S = getObjects.
package X7;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class B_2 extends DERSequence {
    private B_2(ASN1Encodable[] elements) {
        super(elements);
    }

    /**
     * Unlike ASN1Sequence.getInstance, which returns an existing sequence unchanged, this copies
     * any object that is not a B_2 into a new DER-encoded sequence.
     */
    public static B_2 Q(Object obj) {
        return obj instanceof B_2 ? (B_2) obj : new B_2(ASN1Sequence.getInstance(obj).toArray());
    }

    /**
     * Unlike getObjectAt, an element that is not an e_2 comes back wrapped in a new object, so
     * instanceof checks against its original class fail.
     */
    public e_2 R(int index) {
        ASN1Encodable element = getObjectAt(index);
        return element instanceof e_2 ? (e_2) element : element::toASN1Primitive;
    }

    public Enumeration<?> S() {
        return getObjects();
    }
}
