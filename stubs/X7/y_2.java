// X7.y_2: Bouncy Castle's ASN1Primitive under its shortened name; I parses with the library.
package X7;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

public interface y_2 extends e_2 {
    static y_2 I(byte[] data) throws IOException {
        ASN1Primitive primitive = ASN1Primitive.fromByteArray(data);
        return () -> primitive;
    }
}
