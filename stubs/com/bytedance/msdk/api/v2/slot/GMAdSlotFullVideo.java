package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what a full-screen video load asks for.
 */
public class GMAdSlotFullVideo {
    public static class Builder {
        private final GMAdSlotFullVideo slot = new GMAdSlotFullVideo();

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        /**
         * Ignored here, unlike the SDK.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotFullVideo build() {
            return slot;
        }
    }
}
