// Stand-in for AppLovin MAX's internal native-ad task com.applovin.impl.mediation.nativeAds.a.c (AppLovin is not served): d_2's case 4 runs its static a;
// with no SDK behind it there is no work to do.
package com.applovin.impl.mediation.nativeAds.a;

public class c_2 {
    public static void a(c_2 target) {
    }
}
