// paramsets.ExerciseDetailFragment: Bouncy Castle's NTRUHRSSParameterSet under a shortened name (see LibraryParameterSet).
package paramsets;

import org.bouncycastle.pqc.math.ntru.parameters.NTRUHRSS1373;
import org.bouncycastle.pqc.math.ntru.parameters.NTRUHRSS701;

public abstract class ExerciseDetailFragment extends LibraryParameterSet {
    public ExerciseDetailFragment(int n, int logQ, int seedBytes, int prfKeyBytes, int sharedKeyBytes) {
        // Only n 701 or 1373 with matching log q pass; the library's constructor takes any.
        super(n, logQ, seedBytes, prfKeyBytes, sharedKeyBytes,
                n == 701 ? new NTRUHRSS701() : n == 1373 ? new NTRUHRSS1373() : null);
    }
}
