/*
 * Shows an empty full-screen container and starts the teen mode with this activity as the game's.
 * It then shows a splash ad in the container and empties the container once the ad completes or
 * fails; the other ad callbacks only log.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.ad.OnSplashAdListener;
import org.cocos2dx.javascript.ad.SplashAd;

import sdk.fcm.core.internal.impl.manager.FcmManager;

/**
 * The launcher. The game engine that runs inside it in the real app is not part of this project.
 */
public class AppActivity extends Activity {
    private static final String TAG = "AppActivity";

    /**
     * A height in the game's 720x1280 portrait design, in screen pixels.
     */
    public static int changeScreenHeight(int height) {
        // Multiplies before dividing, so integer math keeps precision: a design height of 640 on a
        // 1920-pixel-high screen gives 640 * 1920 / 1280 = 960.
        return height * Resources.getSystem().getDisplayMetrics().heightPixels / 1280;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Runs before the splash, so when the mode is off the teen-mode prompt is started at
        // launch.
        FcmManager.Holder.INSTANCE.init(this);
        new SplashAd(this, container, new OnSplashAdListener() {
            @Override
            public void onLoaded() {
                Log.d(TAG, "splash loaded");
            }

            @Override
            public void onAdShow(String ecpm) {
                Log.d(TAG, "splash shown, ecpm " + ecpm);
            }

            @Override
            public void onComplete(boolean dismissed) {
                Log.d(TAG, "splash complete, dismissed " + dismissed);
                container.removeAllViews();
            }

            @Override
            public void onError(String err) {
                Log.d(TAG, "splash failed: " + err);
                container.removeAllViews();
            }
        }).show();
    }
}
