// X7.b_2: Bouncy Castle's ASN1BitString under its shortened name: R = getInstance, S = getOctets.
package X7;

import org.bouncycastle.asn1.ASN1BitString;

public interface b_2 extends e_2 {
    byte[] S();

    static b_2 R(Object obj) {
        if (obj instanceof b_2) {
            return (b_2) obj;
        }
        ASN1BitString bits = ASN1BitString.getInstance(obj);
        return new e0_2(bits.getBytes(), bits.getPadBits());
    }
}
