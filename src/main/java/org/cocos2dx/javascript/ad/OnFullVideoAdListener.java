package org.cocos2dx.javascript.ad;

/**
 * Callbacks the full-screen video forwards to the game; ecpm is the ad's price as a string.
 */
public interface OnFullVideoAdListener {
    void onAdShow(String ecpm);

    void onAdClick();

    void onAdClose();
}
