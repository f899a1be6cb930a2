/*
 * Calls back within loadAd itself, and showAd only fires onInterstitialFullShow; the real SDK
 * answers asynchronously and displays an ad.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: a full interstitial.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    public GMInterstitialFullAdListener listener;
    public GMInterstitialFullAdLoadCallback loadCallback;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onInterstitialFullLoadFail(error);
            return;
        }
        callback.onInterstitialFullAdLoad();
        callback.onInterstitialFullCached();
    }

    public void showAd(Activity activity) {
        listener.onInterstitialFullShow();
    }
}
