package com.elvizo.transfer.smartswitch.ads.timebaseAd

/** The splash screen, as the receiver of its own interstitial load (InterstitialAdmobSplashLoadCallback). */
interface TimebaseAdListener
