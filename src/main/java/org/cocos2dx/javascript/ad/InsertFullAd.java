/*
 * Loads and displays a full-screen interstitial ad through the mediation SDK, and reports show,
 * click, close and load errors to an OnInsertFullAdListener. show() is the entry point. When
 * nothing has loaded, it calls load(), which loads at once or waits for the SDK config callback.
 * The load callback then calls show() again, so the ad is displayed as soon as it arrives.
 * isLoadSuccess and mInterstitialFullAd are the state shared by the load and show paths. Close,
 * video error and load failure all end in onDestoy().
 */
package org.cocos2dx.javascript.ad;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import org.cocos2dx.javascript.AppActivity;

public class InsertFullAd {
    /**
     * Host activity, used both to construct each ad object and as the target passed to showAd().
     */
    private AppActivity activity;

    /**
     * Slot id handed to every new GMInterstitialFullAd; this class has no constructor parameter or
     * setter for it.
     */
    private String adId = "947099880";
    private String TAG = "insertFull_GMAd";
    private GMInterstitialFullAd mInterstitialFullAd;
    private String userId = "";
    private OnInsertFullAdListener onInsertFullListener;
    /**
     * Set by the load callbacks and cleared on load failure or in onDestoy(); show() uses it to
     * choose between starting a load and displaying.
     */
    private boolean isLoadSuccess;

    public InsertFullAd(AppActivity activity, String userId, OnInsertFullAdListener onInsertFullListener) {
        this.activity = activity;
        this.userId = userId;
        this.onInsertFullListener = onInsertFullListener;
    }

    /**
     * Loads at once when the SDK config is ready; otherwise it registers mSettingConfigCallback so
     * loadInsertFullAd() runs once the config arrives, and that registration lasts until
     * onDestoy() removes it.
     */
    private void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInsertFullAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //创建加载插屏全屏广告需要的广告配置参数
    public void loadInsertFullAd() {
        // A new ad object is created on every load, so the ready check in show() always applies to
        // the latest request. The previous one is destroyed first.
        if (mInterstitialFullAd != null) {
            mInterstitialFullAd.destroy();
        }
        mInterstitialFullAd = new GMInterstitialFullAd(activity, adId);
        // The userId from the constructor is attached to the request, and the Baidu and GDT
        // options are built from GMAdOptionUtil's default builders.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(300, 350)//根据广告平台选择的尺寸
                .setVolume(0.5f)
                .setUserID(userId)
                .setOrientation(1)//必填参数，期望视频的播放方向
                .build();

        //加载广告
        mInterstitialFullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                isLoadSuccess = true;
                show();
            }

            @Override
            public void onInterstitialFullCached() {
                isLoadSuccess = true;
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                isLoadSuccess = false;
                onInsertFullListener.onError(adError.toString());
                onDestoy();
            }
        });
    }

    /**
     * Kept as one field so that register and unregister receive the same instance.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadInsertFullAd();
        }
    };

    /**
     * Safe to call before any load, because the ad object is null-checked. isLoadSuccess is reset,
     * so the next show() loads a new ad.
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        isLoadSuccess = false;
        if (mInterstitialFullAd != null) {
            mInterstitialFullAd.destroy();
        }
    }

    public void show() {
        if (!isLoadSuccess) {
            load();
            return;
        }
        if (isLoadSuccess) {
            // When the flag is set but the ad is null or not ready, nothing is displayed and no
            // listener method is called.
            if (mInterstitialFullAd != null && mInterstitialFullAd.isReady()) {
                //设置广告互动监听回调
                mInterstitialFullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        Log.d(TAG, "onInterstitialFullShow~~e:" + mInterstitialFullAd.getPreEcpm());
                        // The same getPreEcpm() value that is logged above is passed unchanged to
                        // the listener's onAdShow.
                        onInsertFullListener.onAdShow(mInterstitialFullAd.getPreEcpm());
                    }

                    @Override
                    public void onInterstitialFullShowFail(@NonNull AdError adError) {
                        // A show failure does not notify the listener; load() replaces the ad, and
                        // the new ad's load callback calls show() again, so display is retried.
                        load();
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        onInsertFullListener.onAdClick();
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        // Close is reported first, then the ad is released, so a following show()
                        // starts a new load.
                        onInsertFullListener.onAdClose();
                        onDestoy();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A video error reaches the listener as a close, not as an error, and the
                        // ad is then released the same way.
                        onInsertFullListener.onAdClose();
                        onDestoy();
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    }

                });
                mInterstitialFullAd.showAd(activity);
            }
        }
    }
}
