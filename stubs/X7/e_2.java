// X7.e_2: Bouncy Castle's ASN1Encodable under its shortened name.
package X7;

import org.bouncycastle.asn1.ASN1Encodable;

public interface e_2 extends ASN1Encodable {
}
