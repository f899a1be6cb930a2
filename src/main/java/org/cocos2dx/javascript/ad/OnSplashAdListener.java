package org.cocos2dx.javascript.ad;

/**
 * Callbacks the splash ad forwards to the game. onComplete(false) is a skip, onComplete(true) a dismiss.
 */
public interface OnSplashAdListener {
    void onLoaded();

    void onAdShow(String ecpm);

    /**
     * AppActivity handles both values the same way: it empties the container.
     */
    void onComplete(boolean dismissed);

    void onError(String err);
}
