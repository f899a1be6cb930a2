package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what every stand-in ad shares. The last ad made of each kind is kept, so a test can play
 * what the player or the network does later through the listeners the ad was given.
 */
public abstract class GMBaseAd {
    private static final Map<Class<?>, GMBaseAd> LAST = new HashMap<>();

    public final Activity activity;
    public final String adUnitId;
    private boolean ready;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        LAST.put(getClass(), this);
    }

    public static <T extends GMBaseAd> T last(Class<T> kind) {
        return kind.cast(LAST.get(kind));
    }

    /**
     * Loads the ad: null when it is ready, else the error it failed with.
     */
    protected AdError load() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new AdError(40001, "ad unit id is empty");
        }
        ready = true;
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public String getPreEcpm() {
        return GMMediationAdSdk.preEcpm;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        ready = false;
    }
}
