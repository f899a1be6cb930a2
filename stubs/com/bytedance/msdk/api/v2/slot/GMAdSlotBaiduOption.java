package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: the options for one network, which the stand-in has not.
 */
public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
