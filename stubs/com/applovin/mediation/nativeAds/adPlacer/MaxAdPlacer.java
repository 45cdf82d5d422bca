// Stand-in for AppLovin MAX's MaxAdPlacer (native ad placer) (AppLovin is not served): d_2's case 10 runs its static a;
// with no SDK behind it there is no work to do.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void a(MaxAdPlacer target) {
    }
}
