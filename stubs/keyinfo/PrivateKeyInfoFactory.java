// keyinfo.PrivateKeyInfoFactory: Bouncy Castle's post-quantum SubjectPublicKeyInfoFactory, as DerEncoder calls it: the
// key it is handed is public, and the info is a PairWithData (algorithm and key bits).
package keyinfo;

import app.crypto.factory.PublicKeyInfoEncoder;

import java.io.IOException;

import keys.AsymmetricKey;

import pairs.PairWithData;

public class PrivateKeyInfoFactory {
    public static PairWithData createInfo(AsymmetricKey key) throws IOException {
        return PairWithData.getInstance(PublicKeyInfoEncoder.encode(key));
    }
}
