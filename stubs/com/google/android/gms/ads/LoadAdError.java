// Stand-in for Google Mobile Ads LoadAdError: why an ad request failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The SDK's code for a request whose ad unit id is missing or invalid. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        // The cause is dropped here.
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    static LoadAdError invalidRequest(String adUnitId) {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id: \"" + adUnitId + "\"",
                "com.google.android.gms.ads", null, null);
    }
}
