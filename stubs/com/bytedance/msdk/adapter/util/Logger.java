package com.bytedance.msdk.adapter.util;

import android.util.Log;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: its log.
 */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
