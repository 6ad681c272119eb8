// keyinfo.PublicKeyInfoFactory: Bouncy Castle's post-quantum PrivateKeyInfoFactory with attributes, as DerEncoder
// calls it: the key it is handed is private, and the PKCS#8 info carries the options as its attributes.
package keyinfo;

import encoding.DerEncodable;

import java.io.IOException;

import keys.AsymmetricKey;

import options.KeyOptions;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import params.KeyParameters;

public class PublicKeyInfoFactory {
    public static DerEncodable createInfo(AsymmetricKey key, KeyOptions options) throws IOException {
        return PrivateKeyInfoFactory.createPrivateKeyInfo(KeyParameters.libraryKey(key), options)::getEncoded;
    }
}
