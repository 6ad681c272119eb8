// Stand-in for the Google Mobile Ads SDK's LoadAdError under the shortened name K3.m_2.
package K3;

public class m_2 extends b_2 {
    public m_2(String message) {
        super(message);
    }
}
