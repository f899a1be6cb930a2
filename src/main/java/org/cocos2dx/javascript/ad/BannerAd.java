/*
 * Wraps a banner ad from the GMMediationAdSdk mediation SDK and reports its life cycle to an
 * OnBannerAdListener. load() requests at once if the SDK config is ready; otherwise it registers a
 * config callback that requests later. loadBannerAd builds a fresh GMBannerAd, attaches
 * interaction and load callbacks, and sends the request. On success the view is kept in
 * bannerView, and the caller places it with showIn. Failures and closing notify the listener and
 * then call onDestoy.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import org.cocos2dx.javascript.AppActivity;

public class BannerAd {

    private String adId = "947099865";
    private String TAG = "banner_GMAd";

    private AppActivity activity;
    private View bannerView;

    private OnBannerAdListener onBannerListener;

    private GMBannerAd mTTBannerViewAd;

    //sdk配置加载完成后再加载广告
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Deferred path of load(): runs the request once the SDK reports its config loaded.
            loadBannerAd();
        }
    };

    public BannerAd(AppActivity activity, OnBannerAdListener onBannerListener) {
        this.activity = activity;
        this.onBannerListener = onBannerListener;
    }

    /**
     * Call this before showIn; showIn has nothing to add until onLoaded has been reported.
     */
    public void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBannerAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void loadBannerAd() {
        // Destroying the previous object first keeps only one GMBannerAd alive per BannerAd.
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        mTTBannerViewAd = new GMBannerAd(activity, adId);

        //================设置Banner广告的交互回调================================================================

        GMBannerAdListener gmBannerAdListener = new GMBannerAdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                onBannerListener.onAdClose();
                onDestoy();
            }

            @Override
            public void onAdClicked() {
                onBannerListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow~~e:" + mTTBannerViewAd.getPreEcpm());

                // The listener receives the price value from getPreEcpm at show time.
                onBannerListener.onAdShow(mTTBannerViewAd.getPreEcpm());
            }

            @Override
            public void onAdShowFail(AdError adError) {
                onBannerListener.onError(adError.toString());
                onDestoy();
            }
        };
        mTTBannerViewAd.setAdBannerListener(gmBannerAdListener);

        //=================================设置 Banner 广告加载时的交互回调======================================
        GMBannerAdLoadCallback adLoadCallback = new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // Cleared first so that a load whose view lookup fails leaves showIn nothing to
                // add.
                bannerView = null;
                if (mTTBannerViewAd != null) {
                    View banner = mTTBannerViewAd.getBannerView();
                    if (banner != null) {
                        bannerView = banner;
                        onBannerListener.onLoaded();
                    } else {
                        onBannerListener.onError("no banner view");
                        onDestoy();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                onBannerListener.onError(adError.toString());
                onDestoy();
            }
        };

        //====================================设置 Banner 广告加载的广告参数========================================
        GMAdSlotBanner adBannerSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)//设置Banner广告类型
                .setImageAdSize(UIUtils.getRealWidth(activity), 50)//设置广告宽度 广告高度
                .setAllowShowCloseBtn(true) //设定Banner广告“x”按钮是否显示
                .build();
        // The slot asks for banner type 6 at the screen's real width and height 50, with a close
        // button; the result arrives in adLoadCallback.
        mTTBannerViewAd.loadAd(adBannerSlot, adLoadCallback);
    }

    /**
     * 销毁banner
     */
    public void onDestoy() {
        // Unregistering stops a pending deferred load from firing after the banner is destroyed.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    /**
     * 在容器中展示banner广告
     */
    public void showIn(ViewGroup viewGroup) {
        // Android's addView throws if bannerView already has a parent, so a second call needs the
        // view removed from its old container first.
        if (bannerView != null) {
            viewGroup.addView(bannerView);
        }
    }


}
