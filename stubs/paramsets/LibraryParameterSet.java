// Base of the two NTRU parameter-set adapters below: Bouncy Castle keeps the constructors of NTRUHPSParameterSet and
// NTRUHRSSParameterSet to itself, so these hand their polynomials and sampling sizes on to the library's set of the same n.
package paramsets;

import org.bouncycastle.pqc.math.ntru.Polynomial;
import org.bouncycastle.pqc.math.ntru.parameters.NTRUParameterSet;

abstract class LibraryParameterSet extends NTRUParameterSet {
    final NTRUParameterSet library;

    LibraryParameterSet(int n, int logQ, int seedBytes, int prfKeyBytes, int sharedKeyBytes, NTRUParameterSet library) {
        super(n, logQ, seedBytes, prfKeyBytes, sharedKeyBytes);
        if (library == null || library.n() != n || library.logQ() != logQ) {
            throw new IllegalArgumentException("No NTRU parameter set with n = " + n + ", log q = " + logQ);
        }
        this.library = library;
    }

    @Override
    public Polynomial createPolynomial() {
        return library.createPolynomial();
    }

    @Override
    public int sampleFgBytes() {
        return library.sampleFgBytes();
    }

    @Override
    public int sampleRmBytes() {
        return library.sampleRmBytes();
    }
}
