package com.bytedance.msdk.api;

/**
 * Stand-in for the ad-mediation SDK, not the SDK itself: why a load or a show failed.
 */
public class AdError {
    public final int code;
    public final String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "', thirdSdkErrorCode=" + thirdSdkErrorCode
                + ", thirdSdkErrorMessage='" + thirdSdkErrorMessage + "'}";
    }
}
