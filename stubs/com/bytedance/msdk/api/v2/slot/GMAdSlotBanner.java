package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what a banner load asks for.
 */
public class GMAdSlotBanner {
    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        /**
         * Ignored here, unlike the SDK.
         */
        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
