/*
 * Builds the launcher activity before each test and then drives one ad wrapper per test. Each test
 * gives the wrapper a recording listener, calls load or show, then fetches the ad object the
 * wrapper made and fires its callbacks by hand. Assertions compare the ordered list of recorded
 * calls, each written as a method name followed by its arguments, if any.
 */
package org.cocos2dx.javascript.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The ad calls the game makes, through the wrappers and the SDK stand-in; the tests play the
 * player's and the network's part through the listeners the stand-in ads keep.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AppActivity activity;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; tests that
     * check a later step clear it first.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // This field is static, so it is set before the activity and any ad exist; every ad then
        // reports "8", seen as onAdShow[8] and as onAdLoad[8.0].
        GMMediationAdSdk.preEcpm = "8";
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** A listener of the given type that writes each call, with its arguments, to events. */
    private <T> T listener(Class<T> type) {
        // The handler returns null for every call, so it only suits listener methods that return
        // void or an object; a primitive return type would throw on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call without arguments gets args null and is written as the bare name, e.g.
            // onLoaded; one string argument "8" gives onAdShow[8].
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    @Test
    public void splashShowsInContainerAndTellsSkipFromDismiss() {
        FrameLayout container = new FrameLayout(activity);
        // show loads and shows at once, so onLoaded and onAdShow are already recorded before the
        // callbacks below are fired.
        new SplashAd(activity, container, listener(OnSplashAdListener.class)).show();
        assertEquals(1, container.getChildCount());
        // last gives the most recently constructed ad of exactly this class, so it must be read
        // again after each new wrapper makes another ad, as the second half of the next test does.
        GMSplashAd ad = GMBaseAd.last(GMSplashAd.class);
        // A skip followed by a dismiss records onComplete false and then true, which is how the
        // wrapper tells the two endings apart.
        ad.listener.onAdSkip();
        ad.listener.onAdDismiss();
        assertEquals(asList("onLoaded", "onAdShow[8]", "onComplete[false]", "onComplete[true]"), events);
    }

    @Test
    public void splashTimeoutOrShowFailEndsWithError() {
        new SplashAd(activity, new FrameLayout(activity), listener(OnSplashAdListener.class)).show();
        // This drops the load and show events, so only the failure is compared.
        events.clear();
        GMSplashAd ad = GMBaseAd.last(GMSplashAd.class);
        ad.loadCallback.onAdLoadTimeout();
        assertEquals(asList("onError[splash load timeout]"), events);
        assertFalse(ad.isReady());

        new SplashAd(activity, new FrameLayout(activity), listener(OnSplashAdListener.class)).show();
        events.clear();
        ad = GMBaseAd.last(GMSplashAd.class);
        AdError error = new AdError(40002, "show failed");
        ad.listener.onAdShowFail(error);
        assertEquals(asList("onError[" + error + "]"), events);
        assertFalse(ad.isReady());
    }

    @Test
    public void bannerLoadsShowsInContainerAndCloses() {
        BannerAd banner = new BannerAd(activity, listener(OnBannerAdListener.class));
        banner.load();
        assertEquals(asList("onLoaded"), events);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity is resumed and visible, so content is attached to a window; adding the
        // banner view fires its attach listener, which records onAdShow.
        banner.showIn(content);
        GMBannerAd ad = GMBaseAd.last(GMBannerAd.class);
        assertSame(ad.getBannerView(), content.getChildAt(content.getChildCount() - 1));
        ad.listener.onAdClosed();
        assertEquals(asList("onLoaded", "onAdShow[8]", "onAdClose"), events);
        assertFalse(ad.isReady());

        events.clear();
        // loadAd calls onAdLoaded synchronously, so index 0 is onLoaded and the failure fired by
        // hand lands at index 1; the event string doubles as the assertion message.
        banner.load();
        GMBaseAd.last(GMBannerAd.class).loadCallback.onAdFailedToLoad(new AdError(20001, "no fill"));
        assertTrue(events.get(1), events.get(1).startsWith("onError[AdError{code=20001"));
    }

    @Test
    public void feedRendersIntoContainerAndDislikeClearsIt() {
        FrameLayout container = new FrameLayout(activity);
        new FeedAd(activity, container, listener(OnFeedAdListener.class)).show();
        assertEquals(asList("onRender", "onAdShow[8]"), events);
        View view = container.getChildAt(0);
        // Width must equal the screen width reported for this run, and height is compared with the
        // activity's own conversion of 480.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().width);
        assertEquals(AppActivity.changeScreenHeight(480), view.getLayoutParams().height);
        // Picking any dislike option must remove the ad view from the container and add onAdClose
        // as the third event.
        GMBaseAd.last(GMNativeAd.class).dislikeCallback.onSelected(0, "not interested");
        assertEquals(0, container.getChildCount());
        assertEquals("onAdClose", events.get(2));

        events.clear();
        // A load that returns an empty ad list must end in the ad-is-null error instead of
        // rendering anything.
        GMBaseAd.last(GMUnifiedNativeAd.class).loadCallback.onAdLoaded(Collections.<GMNativeAd>emptyList());
        assertEquals(asList("onError[ad is null!]"), events);
    }

    @Test
    public void fullVideoShowsClosesAndShowsAgain() {
        FullVideoAd video = new FullVideoAd(activity, "player", listener(OnFullVideoAdListener.class));
        video.show();
        GMFullVideoAd first = GMBaseAd.last(GMFullVideoAd.class);
        // After a close, the next show has to build a fresh ad object, which assertNotSame checks.
        first.listener.onFullVideoAdClosed();
        video.show();
        GMFullVideoAd second = GMBaseAd.last(GMFullVideoAd.class);
        assertNotSame(first, second);
        // A video error ends the show the same way a close does, by recording onAdClose.
        second.listener.onVideoError();
        assertEquals(asList("onAdShow[8]", "onAdClose", "onAdShow[8]", "onAdClose"), events);
    }

    @Test
    public void insertShowsHidesNavigationBarAndShowsAgainAfterClose() {
        InsertAd insert = new InsertAd(activity, listener(OnInsertAdListener.class));
        insert.show();
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        GMBaseAd.last(GMInterstitialAd.class).listener.onInterstitialClosed();
        insert.show();
        assertEquals(asList("onAdShow[8]", "onAdClose", "onAdShow[8]"), events);

        events.clear();
        // An empty ad unit id fails inside load with code 40001, and the wrapper passes that
        // AdError's text to onError.
        new InsertAd(activity, "", listener(OnInsertAdListener.class)).show();
        assertTrue(events.get(0), events.get(0).startsWith("onError[AdError{code=40001"));
    }

    @Test
    public void insertFullShowsClosesAndShowsAgain() {
        InsertFullAd insert = new InsertFullAd(activity, "player", listener(OnInsertFullAdListener.class));
        insert.show();
        GMBaseAd.last(GMInterstitialFullAd.class).listener.onInterstitialFullClosed();
        insert.show();
        assertEquals(asList("onAdShow[8]", "onAdClose", "onAdShow[8]"), events);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void rewardVideoLoadsWithPriceRewardsAndCloses() {
        RewardVideoAd reward = new RewardVideoAd(activity, listener(OnRewardVideoAdListener.class));
        reward.show();
        assertEquals(asList("onError[请先加载广告]"), events);

        events.clear();
        // User id and verify key must be set before load, because load copies them into the slot:
        // the id as userId and the key under customData "gdt".
        reward.setUserId("player");
        reward.setVerifyKey("key");
        reward.load();
        GMRewardAd ad = GMBaseAd.last(GMRewardAd.class);
        assertEquals("player", ad.slot.userId);
        assertEquals("key", ad.slot.customData.get("gdt"));
        reward.show();
        ad.listener.onRewardVerify(rewardItem(true));
        ad.listener.onRewardedAdClosed();
        // onAdLoad gets the price parsed to a number (8.0), while onAdShow gets six values that
        // start with the price as text.
        assertEquals(asList("onAdLoad[8.0]", "onAdShow[8, 947099873, 0, stand-in, , 0]", "onReward[true]",
                "onAdClose[true]"), events);
    }

    @Test
    public void rewardVideoSkipClosesWithoutReward() {
        RewardVideoAd reward = new RewardVideoAd(activity, listener(OnRewardVideoAdListener.class));
        reward.load();
        reward.show();
        GMRewardAd ad = GMBaseAd.last(GMRewardAd.class);
        // A skip before the verified reward makes the close report false, even though verification
        // succeeds afterwards.
        ad.listener.onSkippedVideo();
        ad.listener.onRewardVerify(rewardItem(true));
        ad.listener.onRewardedAdClosed();
        assertEquals("onAdClose[false]", events.get(events.size() - 1));
    }

    @Test
    public void rewardVideoReadsServerBiddingPriceWhenNoLoadPrice() {
        RewardVideoAd reward = new RewardVideoAd(activity, listener(OnRewardVideoAdListener.class));
        reward.load();
        GMRewardAd ad = GMBaseAd.last(GMRewardAd.class);
        // With the load prices emptied and one server-bidding price added, a second load callback
        // reports 12.5, so that list is read when the load list is empty.
        ad.b.o.clear();
        ad.b.p.add(new GMAdEcpmInfo("947099873", "12.5"));
        ad.loadCallback.onRewardVideoAdLoad();
        assertEquals(asList("onAdLoad[8.0]", "onAdLoad[12.5]"), events);
    }

    /**
     * Builds a reward whose verification result is the given flag and whose custom data is empty.
     */
    private static RewardItem rewardItem(final boolean verified) {
        return new RewardItem() {
            @Override
            public boolean rewardVerify() {
                return verified;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return Collections.emptyMap();
            }
        };
    }
}
