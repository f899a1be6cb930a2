/*
 * Loads and plays a full-screen video ad through GMMediationAdSdk, reporting show, click and close
 * to an OnFullVideoAdListener. The loadSuccess flag drives a two-pass show(). When the flag is
 * false, show() starts a load; the load callback then sets the flag and calls show() again, which
 * attaches the play listener and shows the ad if isReady. Closing or a video error reports
 * onAdClose and calls onDestoy, clearing the flag so the next show() loads again. A show failure
 * starts a new load.
 */
package org.cocos2dx.javascript.ad;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import org.cocos2dx.javascript.AppActivity;

/**
 * 全屏视频
 */
public class FullVideoAd {

    private String adId = "947099875";  // 全屏视频广告位id
    private String TAG = "fullVideo_GMAd";

    private AppActivity activity;

    private OnFullVideoAdListener onFullVideoAdListener;

    private GMFullVideoAd mTTFullVideoAd;
    /**
     * Passed to the slot's setUserID on every request.
     */
    private String userId = "";
    /**
     * Set by the load or cache callbacks and cleared by load failure and onDestoy; show() reads it
     * to choose between loading and playing.
     */
    private boolean loadSuccess; //广告是否加载成功

    //sdk配置加载完成后再加载广告
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Deferred path of load(), run once the SDK reports its config loaded.
            loadFullVideoAd();
        }
    };

    public FullVideoAd(AppActivity activity, String userId, OnFullVideoAdListener onFullVideoAdListener) {
        this.activity = activity;
        this.userId = userId;
        this.onFullVideoAdListener = onFullVideoAdListener;
    }


    /**
     * Private; reached from show() when loadSuccess is false.
     */
    private void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFullVideoAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Every call destroys the previous ad object and builds a new one, so only the latest request
     * can be shown.
     */
    public void loadFullVideoAd() {

        // The slot uses the default option objects from GMAdOptionUtil, the stored userId and
        // orientation 1.
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)                  //用户id
                .setOrientation(1)                  //期望视频的播放方向
                .build();

        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
        mTTFullVideoAd = new GMFullVideoAd(activity, adId);
        mTTFullVideoAd.loadAd(adSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoAdLoad() {
                // The flag must be set before show() runs, or show() would see false and start yet
                // another load instead of playing.
                loadSuccess = true;
                show();
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // A load failure only clears the flag; the listener is not told.
                loadSuccess = false;
            }

            @Override
            public void onFullVideoCached() {
                // A cache event also marks the load as successful.
                loadSuccess = true;
            }
        });
    }


    /**
     * 销毁ad
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        // Cleared before destroying, so any later show() starts a fresh load.
        loadSuccess = false;
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        if (!loadSuccess) { //如果广告加载不成功
            load();//重新加载广告
            return;
        }
        if (loadSuccess) {
            // If the ad is missing or not ready, the call returns without showing while
            // loadSuccess stays true.
            if (mTTFullVideoAd != null && mTTFullVideoAd.isReady()) {
                //在获取到广告后展示
                mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {

                    @Override
                    public void onFullVideoAdShow() {

                        Log.d(TAG, "onFullVideoAdShow~~e:" + mTTFullVideoAd.getPreEcpm());
                        onFullVideoAdListener.onAdShow(mTTFullVideoAd.getPreEcpm());
                    }

                    @Override
                    public void onFullVideoAdShowFail(@NonNull AdError adError) {
                        // A show failure starts a fresh load, whose success calls show() again.
                        loadFullVideoAd();
                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {

                    }

                    @Override
                    public void onFullVideoAdClosed() {
                        onFullVideoAdListener.onAdClose();
                        // Closing releases the ad and clears loadSuccess, so the next show() loads
                        // a new one.
                        onDestoy();
                    }

                    @Override
                    public void onFullVideoAdClick() {
                        onFullVideoAdListener.onAdClick();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "onVideoError");
                        // A video error is reported to the listener as a close, then the ad is
                        // released.
                        onFullVideoAdListener.onAdClose();
                        onDestoy();
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                });
                // The listener is set before showFullAd so the show callbacks reach it.
                mTTFullVideoAd.showFullAd(activity);
                Logger.e(TAG, "adNetworkPlatformId: " + mTTFullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" +
                        mTTFullVideoAd.getAdNetworkRitId() + "   preEcpm: " + mTTFullVideoAd.getPreEcpm()
                );
            }
        }
    }
}
