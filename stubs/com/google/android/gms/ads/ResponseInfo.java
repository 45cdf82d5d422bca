// Stand-in for Google Mobile Ads ResponseInfo: what answered an ad request (here: no mediation adapter).
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    @Override
    public String toString() {
        return "{ Response ID: " + responseId + " }";
    }
}
