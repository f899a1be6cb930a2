/*
 * Loads a splash ad and displays it in the given container as soon as it arrives, through the
 * mediation SDK. show() only starts load(), which loads at once when the SDK config is ready or
 * otherwise waits for mSettingConfigCallback. The load-success callback notifies onLoaded and then
 * shows the ad in adContainer. A skip ends with onComplete(false) and a dismissal with
 * onComplete(true). Load failure, timeout and show failure each report an error and release the
 * ad.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import org.cocos2dx.javascript.AppActivity;

public class SplashAd {
    private AppActivity activity;
    /**
     * Container the ad is shown in; it is only used once loading succeeds.
     */
    private ViewGroup adContainer;
    private GMSplashAd mTTSplashAd;
    private OnSplashAdListener onSplashListener;
    private String adId = "887621076";
    private String TAG = "splash_GMAd";
    private boolean mHasLoaded;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 4000;

    public SplashAd(AppActivity activity, ViewGroup adContainer, OnSplashAdListener onSplashListener) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.onSplashListener = onSplashListener;
    }

    private void load() {
        //获取开屏广告实例，并展示到指定的开屏容器里
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadSplashAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadSplashAd() {
        // The listener is attached before loadAd(), so the show, skip and dismiss callbacks are in
        // place by the time showAd() runs.
        mTTSplashAd = new GMSplashAd(activity, adId);
        //监听回调
        mTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
                // The same getPreEcpm() value that is logged is passed unchanged to the listener's
                // onAdShow.
                Log.d(TAG, "onAdShow~~e:" + mTTSplashAd.getPreEcpm());
                onSplashListener.onAdShow(mTTSplashAd.getPreEcpm());
            }

            @Override
            public void onAdShowFail(AdError adError) {
                onSplashListener.onError(adError.toString());
                onDestoy();
            }

            @Override
            public void onAdSkip() {
                // A skip and a dismissal both end the splash, and the boolean tells them apart:
                // false for a skip, true for a dismissal.
                onSplashListener.onComplete(false);
            }

            @Override
            public void onAdDismiss() {
                onSplashListener.onComplete(true);
            }
        });

        //发起加载
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(AD_TIME_OUT)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        mTTSplashAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                //广告加载成功
                if (mTTSplashAd != null) {
                    onSplashListener.onLoaded();
                    mTTSplashAd.showAd(adContainer);
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                //广告加载失败
                Log.d(TAG, adError.message);
                mHasLoaded = true;
                onSplashListener.onError(adError.toString());
                // After the error is reported, the config callback is unregistered and the ad
                // object is destroyed.
                onDestoy();
            }

            // A timeout ends the splash like a load failure.
            @Override
            public void onAdLoadTimeout() {
                onSplashListener.onError("splash load timeout");
                onDestoy();
            }
        });
    }

    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadSplashAd();
        }
    };

    /**
     * Unregisters the config callback and destroys the current splash ad object if there is one.
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
    }

    /**
     * Each call starts a new load, and there is no separate preload step, so the ad appears only
     * after loading finishes.
     */
    public void show() {
        load();
    }
}
