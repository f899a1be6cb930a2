/*
 * Keeps its listener and load callback for tests to use; a loaded banner is a plain view that
 * calls onAdShow each time it is attached to a window.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: a banner, a plain view that counts as shown once it is on screen.
 */
public class GMBannerAd extends GMBaseAd {
    public GMBannerAdListener listener;
    public GMBannerAdLoadCallback loadCallback;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        bannerView = new View(activity);
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        callback.onAdLoaded();
    }

    public View getBannerView() {
        return isReady() ? bannerView : null;
    }
}
