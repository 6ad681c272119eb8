/*
 * Pairs an OptionalPair with a data value held as X7.b_2. It is built either from exactly two
 * items read in order (pair first, then data) through the enumeration of B_2.Q's result, or from a
 * pair plus an e_2 or a byte array wrapped in e0_2. getParsedData passes data.S() to y_2.I, and
 * d() adds the pair and then the data to an f_2 wrapped in r0_2. getInstance follows the same rule
 * as OptionalPair: reuse, convert, or null.
 */
package pairs;

import X7.B_2;
import X7.e0_2;
import X7.e_2;
import X7.f_2;
import X7.r0_2;
import X7.r_2;
import X7.y_2;

import java.io.IOException;
import java.util.Enumeration;

public class PairWithData extends r_2 {

    private X7.b_2 data;
    private OptionalPair pair;

    public PairWithData(B_2 sequence) {
        // Exactly two items are required, because the constructor reads two elements from the
        // enumeration.
        if (sequence.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        Enumeration<?> objectsEnum = sequence.S();

        this.pair = OptionalPair.getInstance(objectsEnum.nextElement());
        this.data = X7.b_2.R(objectsEnum.nextElement());
    }

    public PairWithData(OptionalPair pair, e_2 value) throws IOException {
        this.data = new e0_2(value);
        this.pair = pair;
    }

    public PairWithData(OptionalPair pair, byte[] value) {
        this.data = new e0_2(value);
        this.pair = pair;
    }

    public static PairWithData getInstance(Object obj) {
        if (obj instanceof PairWithData) {
            return (PairWithData) obj;
        }

        if (obj != null) {
            return new PairWithData(B_2.Q(obj));
        }

        return null;
    }

    public X7.b_2 getData() {
        return data;
    }

    public y_2 getParsedData() throws IOException {
        return y_2.I(
                data.S()
        );
    }

    @Override
    public y_2 d() {
        f_2 sequence = new f_2(2);

        sequence.a(pair);
        sequence.a(data);

        return new r0_2(sequence);
    }

    public OptionalPair getPair() {
        return pair;
    }
}
