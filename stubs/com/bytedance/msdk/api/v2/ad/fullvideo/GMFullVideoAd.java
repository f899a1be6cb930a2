/*
 * Loading reports load and then cached at once; showFullAd ignores its activity and only calls
 * onFullVideoAdShow.
 */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: a full-screen video.
 */
public class GMFullVideoAd extends GMBaseAd {
    public GMFullVideoAdListener listener;
    public GMFullVideoAdLoadCallback loadCallback;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onFullVideoLoadFail(error);
            return;
        }
        callback.onFullVideoAdLoad();
        callback.onFullVideoCached();
    }

    public void showFullAd(Activity activity) {
        listener.onFullVideoAdShow();
    }
}
