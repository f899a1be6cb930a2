/*
 * Answers within loadAd with exactly slot.adCount ads, an empty list for zero or less; the real
 * SDK answers asynchronously.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: loads as many native ads as the slot asks for.
 */
public class GMUnifiedNativeAd extends GMBaseAd {
    public GMNativeAdLoadCallback loadCallback;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onAdLoadedFail(error);
            return;
        }
        List<GMNativeAd> ads = new ArrayList<>();
        for (int n = 0; n < slot.adCount; n++) {
            ads.add(new GMNativeAd(activity, adUnitId, slot.width, slot.height));
        }
        callback.onAdLoaded(ads);
    }
}
