package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: the config and the price that every
 * stand-in ad reports. There is nothing to fetch, so the config loads as soon as a callback asks
 * for it, and no callback is ever left pending to unregister.
 */
public class GMMediationAdSdk {
    /** The price (eCPM) of every ad that loads; tests set it. */
    public static String preEcpm = "0";
    private static boolean configLoaded;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configLoaded = true;
        callback.configLoad();
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
