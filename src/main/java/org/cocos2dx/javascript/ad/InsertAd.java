/*
 * Loads and shows an interstitial ad through GMMediationAdSdk, reporting show, click, close and
 * errors to an OnInsertAdListener. Like the full-screen video class, show() runs in two passes.
 * With isLoadSuccess false it starts a load; the load callback then sets the flag and calls show()
 * again, which attaches the interaction listener and shows the ad when isReady. A load failure
 * reports onError and destroys the ad. Closing reports onAdClose and destroys the ad, so the next
 * show() loads again.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.UIUtils;

/**
 * 插屏广告
 */
public class InsertAd {

    /**
     * Used unless the constructor taking an adId replaces it.
     */
    private String adId = "947099869";  //插屏广告位id
    private String TAG = "insert_GMAd";

    private AppActivity activity;

    private GMInterstitialAd mInterstitialAd;

    private OnInsertAdListener onInsertListener;
    /**
     * Set on load success and cleared on load failure and by onDestoy; show() reads it to choose
     * between loading and showing.
     */
    private boolean isLoadSuccess; //广告是否加载成功

    //sdk配置加载完成后再加载广告
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Deferred path of load(), run once the SDK reports its config loaded.
            loadInsertAd();
        }
    };

    /**
     * Uses the given ad unit id instead of the default.
     */
    public InsertAd(AppActivity activity, String adId, OnInsertAdListener onInsertListener) {
        this.activity = activity;
        this.adId = adId;
        this.onInsertListener = onInsertListener;
    }


    public InsertAd(AppActivity activity, OnInsertAdListener onInsertListener) {
        this.activity = activity;
        this.onInsertListener = onInsertListener;
    }


    /**
     * Private; reached from show() when isLoadSuccess is false and after a show failure.
     */
    private void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInsertAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    //加载广告
    public void loadInsertAd() {
        // A new interstitial object per load; the previous one is destroyed first.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = new GMInterstitialAd(activity, adId);

        //创建广告请求参数
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度配置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//优量汇配置
                .setImageAdSize(300, 350) //根据广告平台选择的尺寸，传入同比例尺寸
                .setVolume(0.5f)// 声音 设置插屏视频广告初始音量，取值范围[0-1]
                .build();
        //请求广告
        mInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // The flag must be set before show() runs, or show() would start another load
                // instead of showing.
                isLoadSuccess = true;
                show();
            }

            @Override
            public void onInterstitialLoadFail(final AdError adError) {
                // After a failure the ad is destroyed, so the next show() builds a new one.
                isLoadSuccess = false;
                onInsertListener.onError(adError.toString());
                onDestoy();
            }
        });


    }

    /**
     * 销毁ad
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        // Cleared so the next show() starts a fresh load rather than using the destroyed object.
        isLoadSuccess = false;
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        if (!isLoadSuccess) { //如果广告加载不成功
            load();//重新加载广告
            return;
        }
        if (isLoadSuccess) {
            // If the ad is missing or not ready, nothing is shown and isLoadSuccess stays true.
            if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                //设置广告互动监听回调
                mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                    @Override
                    public void onInterstitialShow() {
                        Log.d(TAG, "onInterstitialShow~~e:" + mInterstitialAd.getPreEcpm());
                        onInsertListener.onAdShow(mInterstitialAd.getPreEcpm());

                        // Runs after the listener is notified, each time the ad is shown.
                        UIUtils.hideBottomUIMenu(activity);

                    }

                    @Override
                    public void onInterstitialShowFail(AdError adError) {
                        // A show failure requests a new ad; its load callback calls show() again.
                        load();
                    }

                    @Override
                    public void onInterstitialAdClick() {
                        onInsertListener.onAdClick();
                    }

                    @Override
                    public void onInterstitialClosed() {
                        onInsertListener.onAdClose();
                        // Closing destroys the ad and clears isLoadSuccess, so the next show()
                        // loads a new one.
                        onDestoy();
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                });
                //展示广告
                mInterstitialAd.showAd(activity);

            }
        }
    }
}
