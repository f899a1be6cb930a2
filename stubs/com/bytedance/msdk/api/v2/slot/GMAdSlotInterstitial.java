package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what an interstitial load asks for.
 */
public class GMAdSlotInterstitial {
    public static class Builder {
        private final GMAdSlotInterstitial slot = new GMAdSlotInterstitial();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        /**
         * Ignored here; the SDK requests this size.
         */
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public GMAdSlotInterstitial build() {
            return slot;
        }
    }
}
