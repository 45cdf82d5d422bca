// Stand-in for Google Mobile Ads AdLoader: loads a native ad whose headline is "Ad".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdLoadedListener = builder.nativeAdLoadedListener;
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Answers on the main thread: onNativeAdLoaded then onAdLoaded, or onAdFailedToLoad. */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        // No network request is made in this stub: any non-blank unit id succeeds on the next
        // main-thread turn, while the SDK fetches an ad and can fail for no fill or network
        // errors.
        StandIn.post(() -> {
            loading = false;
            if (!StandIn.isValidAdUnit(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(StandIn.invalidRequest(adUnitId));
                return;
            }
            if (nativeAdLoadedListener != null) nativeAdLoadedListener.onNativeAdLoaded(NativeAd.standIn());
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are ignored in this stub, unlike the SDK, which applies them to the native
         * ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
