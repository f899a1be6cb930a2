package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.view.View;

public class UIUtils {
    /**
     * Hides the system navigation bar (immersive full screen) over the activity.
     */
    public static void hideBottomUIMenu(Activity activity) {
        // With STICKY, a swipe shows the bars for a moment and they hide again by themselves.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
