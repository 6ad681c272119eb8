// Stand-in for the Google Mobile Ads SDK's AdRequest under the shortened name K3.g_2, with its Builder a_2 (g() builds).
package K3;

public class g_2 {
    private g_2() {
    }

    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
