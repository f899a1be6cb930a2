package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: the player's answer to an ad's dislike dialog.
 */
public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
