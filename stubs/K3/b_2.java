// Stand-in for the Google Mobile Ads SDK's AdError under the shortened name K3.b_2 (c() is its message).
package K3;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
