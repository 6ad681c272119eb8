// com.bumptech.glide.request.RequestOptions under its shortened name: q0() hands on to
// signatureOf().
package d3;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    public static RequestOptions q0(Key signature) {
        return signatureOf(signature);
    }
}
