/*
 * Callbacks that RewardVideoAd reports through: load price, show details, reward verification,
 * close with reward result, click, skip, completion and error text.
 */
package org.cocos2dx.javascript.ad;

public interface OnRewardVideoAdListener {
    void onReward(boolean isRewarded);

    void onAdShow(String ecpm, String adNetworkRitId, String adNetworkPlatformId, String adNetworkPlatformName, String requestId, String reqBiddingType);

    void onAdClose(boolean isRewarded);

    void onAdClick();

    void onAdSkip();

    void onAdComplete();

    void onError(String err);

    void onAdLoad(String ecpm);
}
