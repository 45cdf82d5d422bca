// Stand-in for the Google Mobile Ads AdMob adapter class: the key of its network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
