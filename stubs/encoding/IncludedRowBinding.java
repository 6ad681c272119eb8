// encoding.IncludedRowBinding: Bouncy Castle's X.509 AlgorithmIdentifier under a shortened name.
package encoding;

import app.crypto.asn1.AlgorithmIdentifier;

public class IncludedRowBinding extends AlgorithmIdentifier {
    public IncludedRowBinding(org.bouncycastle.asn1.x509.AlgorithmIdentifier id) {
        super(id);
    }
}
