// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback under the shortened name K3.l_2
// (b dismissed, c failed to show, e showed).
package K3;

public abstract class l_2 {
    public void b() {
    }

    public void c(b_2 error) {
    }

    public void e() {
    }
}
