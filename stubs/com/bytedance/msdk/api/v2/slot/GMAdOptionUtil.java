package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: builders of the networks' options.
 */
public class GMAdOptionUtil {
    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }
}
