package bykvm_19do.bykvm_19do.bykvm_if122.bykvm_19do.bykvm_19do;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: a rewarded ad's prices, held where RewardVideoAd reads them by reflection
 * (o: the prices of its loads, p: the server-bidding show prices).
 */
public class i {
    public final CopyOnWriteArrayList<GMAdEcpmInfo> o = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<GMAdEcpmInfo> p = new CopyOnWriteArrayList<>();
}
