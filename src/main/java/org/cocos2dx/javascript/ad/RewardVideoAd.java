/*
 * Loads and shows a rewarded video through the mediation SDK and reports each stage to an
 * OnRewardVideoAdListener. Here load() and show() are separate calls. load() fetches the ad,
 * waiting for the SDK config callback when needed, and reports a price through onAdLoad. show()
 * displays only when loadSuccess is set and the ad is ready; otherwise it reports an error and
 * releases the ad. isRewarded and isSkip are reset by each show() and filled in by the listener
 * callbacks, and the close callback combines them into the reward result passed to onAdClose.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utils.ClassUtils;

public class RewardVideoAd {
    /**
     * Host activity, used to construct each GMRewardAd and as the target of showRewardAd().
     */
    private AppActivity activity;
    private GMRewardAd mttRewardAd;
    /**
     * Default slot id, kept by the two-argument constructor and replaced by the three-argument
     * one.
     */
    private String adId = "947099873";
    private String TAG = "video_GMAd";
    private String userId = "";
    /**
     * Copied into every custom-data entry and into the extra object of the request, so it must be
     * set through setVerifyKey() before load().
     */
    private String verifyKey = "";
    private boolean loadSuccess;
    /**
     * Set from the reward verification and read when the ad closes; a skip forces it back to
     * false.
     */
    private boolean isRewarded = false;
    private boolean isSkip = false;
    private OnRewardVideoAdListener onRewardVideoListener;

    /**
     * Takes effect only on the next load, because userId is read when loadAd() builds the slot.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }

    public RewardVideoAd(AppActivity activity, String adId, OnRewardVideoAdListener onRewardVideoListener) {
        this.activity = activity;
        this.adId = adId;
        this.onRewardVideoListener = onRewardVideoListener;
    }

    public RewardVideoAd(AppActivity activity, OnRewardVideoAdListener onRewardVideoListener) {
        this.activity = activity;
        this.onRewardVideoListener = onRewardVideoListener;
    }

    private void loadAd() {
        // Every entry in the map holds the same verifyKey value, which is also set as the
        // extrainfo extra object on the slot builder.
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", verifyKey);
        customData.put("gdt", verifyKey);
        customData.put("ks", verifyKey);
        customData.put("sigmob", verifyKey);
        customData.put("extrainfo", verifyKey);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setExtraObject("extrainfo", verifyKey)//额外参数透传
                .setCustomData(customData)
                .setUserID(userId)
                .setOrientation(1)
                .setMuted(true)
                .setVolume(0.9f)
                .setUseSurfaceView(true) //广点通视频必传
                .setDownloadType(1) //通知栏下载弹窗显示
                .build();
        // Each load destroys the previous ad object before replacing it.
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
        mttRewardAd = new GMRewardAd(activity, adId);
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loadSuccess = true;
                // Both prices start at 0, so when both reflective reads fail, onAdLoad still
                // receives the string "0.0".
                Double cpm = 0d, sercpm = 0d;
                try {
                    // Reads field b of the ad through ClassUtils, then its list o, and takes mCpm
                    // from the first element; any exception here (missing field, empty list,
                    // failed cast) falls through to the second read.
                    CopyOnWriteArrayList o = (CopyOnWriteArrayList) ClassUtils.getPropertyValue(ClassUtils.getField(mttRewardAd, "b").get(mttRewardAd), "o");
                    cpm = (Double) ClassUtils.getPropertyValue(o.get(0), "mCpm");
                    System.err.println("e~~~~" + cpm);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Fallback that reads mServerBiddingShowCpm from the first element of list
                        // p; it runs only when the first read threw before assigning cpm, so only
                        // one of the two reads assigns a value.
                        CopyOnWriteArrayList p = (CopyOnWriteArrayList) ClassUtils.getPropertyValue(ClassUtils.getField(mttRewardAd, "b").get(mttRewardAd), "p");
                        sercpm = (Double) ClassUtils.getPropertyValue(p.get(0), "mServerBiddingShowCpm");
                        System.err.println("se~~~~~" + sercpm);
                    } catch (Exception ie) {
                        ie.printStackTrace();
                    }
                }
                Log.e(TAG, "load RewardVideo ad success !" + mttRewardAd.isReady());
                // Reports the larger of the two prices. For example, cpm 12.5 with sercpm left at
                // 0 gives "12.5", while a failed first read followed by sercpm 8.0 gives "8.0".
                onRewardVideoListener.onAdLoad("" + (cpm > sercpm ? cpm : sercpm));
            }

            @Override
            public void onRewardVideoCached() {
                // Only records the ad as loaded; display waits for an explicit show() call.
                loadSuccess = true;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Clears the flag so show() refuses to display, reports the SDK error text, then
                // releases the ad and the config registration.
                loadSuccess = false;
                onRewardVideoListener.onError(adError.toString());
                onDestoy();
            }
        });
    }

    /**
     * Public entry for preloading: it loads at once when the SDK config is ready, otherwise it
     * defers to mSettingConfigCallback until the config arrives.
     */
    public void load() {
        //进行sdk config配置的load
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Kept as one field so that register and unregister receive the same instance.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };

    /**
     * Called after close, video error, load failure and a show() that finds no ready ad; it
     * unregisters the config callback and destroys the current ad object.
     */
    public void onDestoy() {
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
    }

    public void show() {
        // Cleared for each display so a reward or skip from an earlier ad cannot affect this one's
        // close result.
        isRewarded = false;
        isSkip = false;
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    //广告展示，主要用于统计展示次数等工作
                    GMAdEcpmInfo ecpmInfo = mttRewardAd.getShowEcpm();
                    String ecpm = null;
                    String adNetworkRitId = null;
                    String adNetworkPlatformId = null;
                    String adNetworkPlatformName = null;
                    String requestId = null;
                    String reqBiddingType = null;
                    // onAdShow fires only when getShowEcpm() returned info, so otherwise the
                    // display goes unreported. The numeric platform id and bidding type become
                    // strings by concatenation, and a null request id is sent as an empty string.
                    if (ecpmInfo != null) {
                        adNetworkPlatformName = ecpmInfo.getAdNetworkPlatformName();
                        requestId = ecpmInfo.getRequestId();
                        ecpm = ecpmInfo.getPreEcpm();
                        Log.d(TAG, "onRewardedAdShow~~e:" + ecpm + "," + ecpmInfo.getAdNetworkRitId() + "," + mttRewardAd.getAdNetworkPlatformId());
                        adNetworkRitId = ecpmInfo.getAdNetworkRitId();
                        adNetworkPlatformId = ecpmInfo.getAdNetworkPlatformId() + "";
                        reqBiddingType = ecpmInfo.getReqBiddingType() + "";
                        onRewardVideoListener.onAdShow(ecpm, adNetworkRitId, adNetworkPlatformId, adNetworkPlatformName, requestId != null ? requestId : "", reqBiddingType);
                    }
                }

                @Override
                public void onRewardClick() {
                    Log.d(TAG, "~~onRewardClick");
                    onRewardVideoListener.onAdClick();
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d(TAG, "onRewardedAdClosed_" + (isSkip ? 1 : 0));
                    // A skip overrides any earlier verification. For example, verify true, then
                    // skip, then close gives onAdClose(false).
                    if (isSkip) isRewarded = false;
                    onRewardVideoListener.onAdClose(isRewarded);
                    onDestoy();
                }

                @Override
                public void onVideoComplete() {
                    //视频播放完毕，不能用此回调作为发放奖励的回调
                    onRewardVideoListener.onAdComplete();
                }

                @Override
                public void onVideoError() {
                    // A video error is reported with a fixed error text, and then the ad is
                    // released.
                    onRewardVideoListener.onError("onVideoError");
                    onDestoy();
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    //奖励验证回调，是否提供奖励需要在此回调中进行判断
                    Log.e(TAG, "———~~~~Verify:" + (rewardItem.rewardVerify() ? "1" : "0"));
                    // The log of the custom data is wrapped in its own try, so an exception from
                    // it, such as a null map, cannot stop the reward from being recorded below.
                    try {
                        Log.d(TAG, "rewardVerify~~~" + rewardItem.getCustomData().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Holds the verification result until onRewardedAdClosed reads it.
                    isRewarded = rewardItem.rewardVerify();
                    onRewardVideoListener.onReward(isRewarded);
                }

                //展示失败时重新加载广告
                @Override
                public void onRewardedAdShowFail(AdError adError) {
                    // The error fields default to 0 and empty text when adError is null. loadAd()
                    // then replaces the ad, and this listener is not attached to the new one, so
                    // another show() call is needed to display it.
                    int errCode = 0;
                    String errMsg = "";
                    if (adError != null) {
                        errCode = adError.thirdSdkErrorCode;
                        errMsg = adError.thirdSdkErrorMessage;
                    }
                    Log.d(TAG, "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
                    loadAd();
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "skip ad");
                    isSkip = true;
                    onRewardVideoListener.onAdSkip();
                }
            });
            // Returns right after showing, so the error path below runs only when the ready check
            // fails.
            mttRewardAd.showRewardAd(activity);
            Log.e(TAG, mttRewardAd.getAdLoadInfoList().toString());
            return;
        }
        // Reached when nothing has loaded, or the ad is null or not ready: the listener gets an
        // error string and the ad is released.
        onRewardVideoListener.onError("请先加载广告");
        onDestoy();
    }
}
