/*
 * Loads at once; showAd ignores its activity and only calls onInterstitialShow, leaving later
 * events to tests.
 */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: an interstitial.
 */
public class GMInterstitialAd extends GMBaseAd {
    public GMInterstitialAdListener listener;
    public GMInterstitialAdLoadCallback loadCallback;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onInterstitialLoadFail(error);
            return;
        }
        callback.onInterstitialLoad();
    }

    public void showAd(Activity activity) {
        listener.onInterstitialShow();
    }
}
