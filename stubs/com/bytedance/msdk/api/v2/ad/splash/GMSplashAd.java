/*
 * showAd adds a blank View and fires onAdShow, and onAdLoadTimeout never fires here; the real SDK
 * renders the ad.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: a splash ad, shown as a plain view that fills the container.
 */
public class GMSplashAd extends GMBaseAd {
    public GMSplashAdListener listener;
    public GMSplashAdLoadCallback loadCallback;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onSplashAdLoadFail(error);
        } else {
            callback.onSplashAdLoadSuccess();
        }
    }

    public void showAd(ViewGroup container) {
        container.addView(new View(activity));
        listener.onAdShow();
    }
}
