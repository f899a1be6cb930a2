/*
 * Callbacks run within loadAd, each success adds an entry to the list getAdLoadInfoList copies,
 * and showRewardAd only fires onRewardedAdShow, where the real SDK plays a video.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_19do.i;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: a rewarded video. Each load puts its price into b.o.
 */
public class GMRewardAd extends GMBaseAd {
    public final i b = new i();
    public GMAdSlotRewardVideo slot;
    public GMRewardedAdListener listener;
    public GMRewardedAdLoadCallback loadCallback;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        loadCallback = callback;
        AdError error = load();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        b.o.add(new GMAdEcpmInfo(adUnitId, getPreEcpm()));
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public void showRewardAd(Activity activity) {
        listener.onRewardedAdShow();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return isReady() ? new GMAdEcpmInfo(adUnitId, getPreEcpm()) : null;
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return new ArrayList<>(b.o);
    }
}
