// paramsets.TooltipHost: Bouncy Castle's NTRUHPSParameterSet under a shortened name (see LibraryParameterSet).
package paramsets;

import org.bouncycastle.pqc.math.ntru.parameters.NTRUHPS2048509;
import org.bouncycastle.pqc.math.ntru.parameters.NTRUHPS2048677;
import org.bouncycastle.pqc.math.ntru.parameters.NTRUHPS40961229;
import org.bouncycastle.pqc.math.ntru.parameters.NTRUHPS4096821;
import org.bouncycastle.pqc.math.ntru.parameters.NTRUHPSParameterSet;

public abstract class TooltipHost extends LibraryParameterSet {
    public TooltipHost(int n, int logQ, int seedBytes, int prfKeyBytes, int sharedKeyBytes) {
        // Only n 509, 677, 821, 1229 with matching log q pass; the library's constructor takes
        // any.
        super(n, logQ, seedBytes, prfKeyBytes, sharedKeyBytes, librarySet(n));
    }

    private static NTRUHPSParameterSet librarySet(int n) {
        switch (n) {
            case 509: return new NTRUHPS2048509();
            case 677: return new NTRUHPS2048677();
            case 821: return new NTRUHPS4096821();
            case 1229: return new NTRUHPS40961229();
            default: return null;
        }
    }
}
