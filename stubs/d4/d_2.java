// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback under the shortened name d4.d_2.
package d4;

public abstract class d_2 {
    public abstract void onAdLoaded(c_2 rewardedAd);

    public abstract void onAdFailedToLoad(K3.m_2 error);
}
