/*
 * Loads one native express feed ad through GMMediationAdSdk and puts its rendered view into a
 * caller-supplied container. show() is the only public entry: it calls load(), which requests at
 * once when the SDK config is ready or registers a callback to request later. On load, the first
 * ad gets an express listener and is rendered. Only after a successful render is its view placed
 * in adContainer and the OnFeedAdListener told onRender, then onAdShow. Load, render or
 * empty-result failures report onError and call onDestoy; a dislike choice empties the container
 * and reports onAdClose.
 */
package org.cocos2dx.javascript.ad;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

/**
 * 信息流广告
 */
public class FeedAd {

    private String adId = "947099547";     // 信息流广告位id
    private String TAG = "feed_GMAd";

    private AppActivity activity;
    private ViewGroup adContainer;            //添加信息流广告的 Container

    private OnFeedAdListener onFeedAdListener;
    private GMUnifiedNativeAd mTTAdNative; //穿山甲的聚合的信息流广告
    private boolean isLoadSuccess; //广告是否加载成功

    //sdk配置加载完成后再加载广告
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            // Deferred path of load(), run once the SDK reports its config loaded.
            loadFeedAd();
        }
    };

    public FeedAd(AppActivity activity, ViewGroup adContainer, OnFeedAdListener onFeedAdListener) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.onFeedAdListener = onFeedAdListener;
    }

    /**
     * Private and reached only through show(), so each show() sends a new request.
     */
    private void load() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFeedAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadFeedAd() {
        // A new native ad object per request; the old one is destroyed first.
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
        // The slot asks for one ad of style type 1, sized screen width by
        // AppActivity.changeScreenHeight(480); the same size is later used to lay out the view.
        mTTAdNative = new GMUnifiedNativeAd(activity, adId);

        //创建广告请求参数
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1) //设置广告样式
                .setImageAdSize(UIUtils.getScreenWidth(activity), AppActivity.changeScreenHeight(480)) //根据广告平台选择的尺寸，传入同比例尺寸
                .setAdCount(1) //请求广告数量
                .build();
        //请求广告
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty list reports an error and destroys the loader, so another show()
                // is needed to retry.
                if (ads == null || ads.isEmpty()) {
                    onFeedAdListener.onError("ad is null!");
                    onDestoy();
                    return;
                }
                // Only the first ad is used, matching the count of one requested in the slot.
                final GMNativeAd nativeAd = ads.get(0);
                // Rendering is asynchronous; the view exists only once onRenderSuccess fires.
                nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // The render error message and code are not passed on; the listener gets a
                        // fixed text.
                        onFeedAdListener.onError("ad is renderFail!");
                        onDestoy();
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        Log.d(TAG, "onRenderSuccess");
                        // If no express view is returned, nothing is added and the listener hears
                        // nothing.
                        View video = nativeAd.getExpressView();
                        if (video != null) {  //判断View是否获取到再添加到ViewGroup中
                            //将广告View添加到Container
                            adContainer.removeAllViews();
                            // The container was emptied just above, so it holds only the latest
                            // ad, laid out at the requested size.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(UIUtils.getScreenWidth(activity), AppActivity.changeScreenHeight(480));
                            adContainer.addView(video, lp);
                            onFeedAdListener.onRender();
                            Log.d(TAG, "onAdShow~~e:" + nativeAd.getPreEcpm());
                            onFeedAdListener.onAdShow(nativeAd.getPreEcpm());

                            //可以展示dislike时设置dislike回调
                            if (nativeAd.hasDislike()) {
                                nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                                    @Override
                                    public void onShow() {

                                    }

                                    @Override
                                    public void onSelected(int pos, @Nullable String value) {
                                        //dislike被选择之后的回调，隐藏广告容器
                                        adContainer.removeAllViews();
                                        // This close path does not call onDestoy, so the native ad
                                        // object stays until the next load or an explicit
                                        // onDestoy.
                                        onFeedAdListener.onAdClose();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onRefuse() {

                                    }
                                });
                            }

                        }

                    }
                });
                // Starts the render whose outcome arrives in onRenderSuccess or onRenderFail.
                nativeAd.render();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                onFeedAdListener.onError(adError.toString());
                onDestoy();
            }
        });

    }

    /**
     * 销毁ad
     */
    public void onDestoy() {
        // Unregistering keeps a pending deferred load from running after destruction.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTAdNative != null) {
            mTTAdNative.destroy();
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        load();
    }


}
