package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: what a rewarded video load asks for;
 * the user id and the custom data go back with the reward.
 */
public class GMAdSlotRewardVideo {
    public String userId;
    public Map<String, String> customData;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            slot.customData = customData;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * Ignored in this stub, while the SDK mutes playback.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
