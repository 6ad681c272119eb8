// keyinfo.AsnInput: Bouncy Castle's PKCS#8 PrivateKeyInfo (app.crypto.pkcs.PrivateKeyInfo) under a shortened name.
package keyinfo;

import app.crypto.pkcs.PrivateKeyInfo;

import encoding.IncludedRowBinding;

public class AsnInput extends PrivateKeyInfo {
    public AsnInput(Object encoding) {
        super(encoding);
    }

    public IncludedRowBinding getIncludedRowBinding() {
        return new IncludedRowBinding(getAlgorithmIdentifier());
    }
}
