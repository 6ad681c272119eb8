// Stand-in for the Google Mobile Ads SDK's RewardedAd under the shortened name d4.c_2: no ad is ever loaded,
// so load() always reports "no fill" and the app shows its own fallback.
package d4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private K3.l_2 contentCallback;

    public interface RewardItem {
    }

    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(RewardItem reward);
    }

    private c_2() {
    }

    public static void load(Activity activity, String adUnitId, K3.g_2 request, d_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new K3.m_2("No fill.")));
    }

    public void setFullScreenContentCallback(K3.l_2 callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (contentCallback != null) contentCallback.c(new K3.b_2("The ad has no content."));
    }
}
