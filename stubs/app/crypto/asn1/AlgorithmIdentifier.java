// app.crypto.asn1.AlgorithmIdentifier: Bouncy Castle's X.509 AlgorithmIdentifier.
package app.crypto.asn1;

public class AlgorithmIdentifier extends org.bouncycastle.asn1.x509.AlgorithmIdentifier {
    public AlgorithmIdentifier(org.bouncycastle.asn1.x509.AlgorithmIdentifier id) {
        super(id.getAlgorithm(), id.getParameters());
    }
}
