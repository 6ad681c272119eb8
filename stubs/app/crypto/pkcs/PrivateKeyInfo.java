// app.crypto.pkcs.PrivateKeyInfo: Bouncy Castle's PKCS#8 PrivateKeyInfo, read by the library from its encoding
// (bytes or an ASN.1 structure).
package app.crypto.pkcs;

import app.crypto.asn1.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public class PrivateKeyInfo extends ASN1Object {
    private final org.bouncycastle.asn1.pkcs.PrivateKeyInfo info;

    public PrivateKeyInfo(Object encoding) {
        info = org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(encoding);
    }

    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return new AlgorithmIdentifier(info.getPrivateKeyAlgorithm());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return info.toASN1Primitive();
    }
}
