package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what a shown full-screen video tells.
 */
public interface GMFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onRewardVerify(RewardItem rewardItem);

    void onFullVideoAdClosed();

    void onFullVideoAdClick();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
