// X7.t_2: Bouncy Castle's ASN1ObjectIdentifier under its shortened name; U is its getInstance.
package X7;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class t_2 extends ASN1ObjectIdentifier implements e_2 {
    public t_2(String identifier) {
        super(identifier);
    }

    public static t_2 U(Object obj) {
        return obj instanceof t_2 ? (t_2) obj : new t_2(ASN1ObjectIdentifier.getInstance(obj).getId());
    }
}
