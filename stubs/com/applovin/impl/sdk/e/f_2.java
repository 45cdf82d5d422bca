// Stand-in for AppLovin MAX's internal SDK task com.applovin.impl.sdk.e.f (AppLovin is not served): d_2's case 7 runs its static d;
// with no SDK behind it there is no work to do.
package com.applovin.impl.sdk.e;

public class f_2 {
    public static void d(f_2 target) {
    }
}
