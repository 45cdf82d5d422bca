// Stand-in for AppLovin MAX's internal SDK task com.applovin.impl.sdk.e.s (AppLovin is not served): d_2's case 8 runs its static d;
// with no SDK behind it there is no work to do.
package com.applovin.impl.sdk.e;

public class s_2 {
    public static void d(s_2 target) {
    }
}
