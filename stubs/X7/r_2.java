// X7.r_2: Bouncy Castle's ASN1Object under its shortened name; d() is its toASN1Primitive().
package X7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

public abstract class r_2 extends ASN1Object implements e_2 {
    public abstract y_2 d();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return d().toASN1Primitive();
    }

    public byte[] encode(String encoding) throws IOException {
        return getEncoded(encoding);
    }
}
