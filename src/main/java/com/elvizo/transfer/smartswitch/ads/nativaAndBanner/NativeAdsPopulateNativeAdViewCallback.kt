/*
 * Video lifecycle callbacks that override nothing, keeping the base behaviour.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner

import com.google.android.gms.ads.VideoController

class NativeAdsPopulateNativeAdViewCallback : VideoController.VideoLifecycleCallbacks()
