// encoding.DerEncodable: an ASN.1 structure that Bouncy Castle encodes in the named encoding ("DER", "BER").
package encoding;

import java.io.IOException;

public interface DerEncodable {
    byte[] encode(String encoding) throws IOException;
}
