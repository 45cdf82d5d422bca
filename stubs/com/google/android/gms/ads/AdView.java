// Stand-in for Google Mobile Ads AdView: a banner; a loaded banner is a plain view that says "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Answers on the main thread: onAdLoaded then onAdImpression, or onAdFailedToLoad. */
    public void loadAd(AdRequest adRequest) {
        final String unit = adUnitId;
        StandIn.post(() -> {
            // A missing size or unit id is reported through onAdFailedToLoad here, unlike the SDK,
            // which throws IllegalStateException from loadAd when either is unset.
            if (!StandIn.isValidAdUnit(unit) || adSize == null) {
                if (adListener != null) adListener.onAdFailedToLoad(StandIn.invalidRequest(unit));
                return;
            }
            removeAllViews();
            addView(StandIn.adLabel(getContext()), new LayoutParams(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext())));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
