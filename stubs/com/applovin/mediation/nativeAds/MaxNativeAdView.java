// Stand-in for AppLovin MAX's MaxNativeAdView (native ad view) (AppLovin is not served): d_2's case 9 runs its static c;
// with no SDK behind it there is no work to do.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView target) {
    }
}
