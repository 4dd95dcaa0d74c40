// Stand-in for Google Mobile Ads' RewardItem: the reward onRewarded hands over.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
