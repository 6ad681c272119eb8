// X7.e0_2: Bouncy Castle's DERBitString under its shortened name.
package X7;

import java.io.IOException;

import org.bouncycastle.asn1.DERBitString;

/**
 * A DERBitString that takes X7 types; S() returns its getOctets().
 */
public class e0_2 extends DERBitString implements b_2 {
    public e0_2(byte[] data) {
        super(data);
    }

    public e0_2(e_2 obj) throws IOException {
        super(obj);
    }

    e0_2(byte[] data, int padBits) {
        super(data, padBits);
    }

    @Override
    public byte[] S() {
        return getOctets();
    }
}
