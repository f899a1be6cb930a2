package com.bytedance.msdk.api.reward;

import java.util.Map;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: the reward that the network verified.
 */
public interface RewardItem {
    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
