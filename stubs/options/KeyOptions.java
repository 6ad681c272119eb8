// options.KeyOptions: the attribute set (a Bouncy Castle DERSet) that a PKCS#8 private key info carries.
package options;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSet;

public class KeyOptions extends DERSet {
    public KeyOptions(ASN1Encodable... attributes) {
        super(attributes);
    }
}
