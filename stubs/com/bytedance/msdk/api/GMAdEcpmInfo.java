package com.bytedance.msdk.api;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: the price of a loaded ad. The stand-in is its own and only ad network.
 */
public class GMAdEcpmInfo {
    private final String adNetworkRitId;
    private final String preEcpm;
    private final Double mCpm;
    private final Double mServerBiddingShowCpm;

    public GMAdEcpmInfo(String adNetworkRitId, String preEcpm) {
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.mCpm = Double.valueOf(preEcpm);
        this.mServerBiddingShowCpm = mCpm;
    }

    public String getAdNetworkPlatformName() {
        return "stand-in";
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getRequestId() {
        return null;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public int getReqBiddingType() {
        return 0;
    }
}
