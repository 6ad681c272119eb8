/*
 * Holds a required first element and an optional second. It is built either directly or from the
 * B_2.Q result of an object. getInstance returns an existing OptionalPair unchanged, converts any
 * other non-null object, and returns null for null. d() adds the first element, and the second
 * only when set, to an f_2 wrapped in r0_2, so a one-item source yields one item back.
 */
package pairs;

import X7.B_2;
import X7.e_2;
import X7.f_2;
import X7.r0_2;
import X7.r_2;
import X7.t_2;
import X7.y_2;

public class OptionalPair extends r_2 {

    private t_2 first;
    private e_2 second;

    public OptionalPair(t_2 first) {
        this.first = first;
    }

    public OptionalPair(t_2 first, e_2 second) {
        this.first = first;
        this.second = second;
    }

    private OptionalPair(B_2 sequence) {
        // Any size other than 1 or 2 throws; for example, 3 gives the message "Bad sequence size:
        // 3".
        if (sequence.size() < 1 || sequence.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }

        this.first = t_2.U(sequence.R(0));

        if (sequence.size() == 2) {
            this.second = sequence.R(1);
        } else {
            this.second = null;
        }
    }

    public static OptionalPair getInstance(Object obj) {
        if (obj instanceof OptionalPair) {
            return (OptionalPair) obj;
        }

        if (obj != null) {
            return new OptionalPair(B_2.Q(obj));
        }

        return null;
    }

    @Override
    public y_2 d() {
        f_2 sequence = new f_2(2);

        sequence.a(first);

        if (second != null) {
            sequence.a(second);
        }

        return new r0_2(sequence);
    }

    public t_2 getFirst() {
        return first;
    }

    public e_2 getSecond() {
        return second;
    }
}
