package org.cocos2dx.javascript.ad;

/**
 * Callbacks the feed ad forwards to the game; ecpm is the ad's price as a string.
 */
public interface OnFeedAdListener {
    void onRender();

    void onAdShow(String ecpm);

    void onAdClose();

    void onError(String err);
}
