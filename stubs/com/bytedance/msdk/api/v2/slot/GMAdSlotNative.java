package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what a native ad load asks for:
 * that many ads, rendered at that size.
 */
public class GMAdSlotNative {
    public int adCount = 1;
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        /**
         * Ignored in this stub, unlike the SDK.
         */
        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
