package org.cocos2dx.javascript.ad;

/**
 * Callbacks the banner forwards to the game; ecpm is the ad's price as a string.
 */
public interface OnBannerAdListener {
    void onLoaded();

    void onAdShow(String ecpm);

    void onAdClick();

    void onAdClose();

    void onError(String err);
}
