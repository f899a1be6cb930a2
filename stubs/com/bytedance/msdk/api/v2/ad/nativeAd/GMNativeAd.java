package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: one loaded native ad, rendered as a plain view of the size the slot asked for.
 */
public class GMNativeAd extends GMBaseAd {
    public GMNativeExpressAdListener listener;
    public GMDislikeCallback dislikeCallback;
    private final int width;
    private final int height;
    private View expressView;

    public GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        super(activity, adUnitId);
        this.width = width;
        this.height = height;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * Renders at once and never fails, unlike the SDK.
     */
    public void render() {
        expressView = new View(activity);
        listener.onRenderSuccess(width, height);
    }

    public View getExpressView() {
        return expressView;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }
}
