// Stand-in for AppLovin MAX's internal SDK task com.applovin.impl.sdk.d.d (AppLovin is not served): d_2's case 6 runs its static a;
// with no SDK behind it there is no work to do.
package com.applovin.impl.sdk.d;

public class d_2 {
    public static void a(d_2 target) {
    }
}
