// Stand-in for Google Mobile Ads NativeAd: its headline is "Ad"; it has no other asset.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    /** The ad the stand-in AdLoader hands out. */
    public static NativeAd standIn() {
        // Every asset but the headline is null here and destroy does nothing, while a real
        // NativeAd carries the assets the network returned.
        return new NativeAd() {
            private final MediaContent mediaContent = new MediaContent();

            @Override public String getHeadline() { return "Ad"; }

            @Override public String getBody() { return null; }

            @Override public String getCallToAction() { return null; }

            @Override public Image getIcon() { return null; }

            @Override public String getPrice() { return null; }

            @Override public String getStore() { return null; }

            @Override public Double getStarRating() { return null; }

            @Override public String getAdvertiser() { return null; }

            @Override public MediaContent getMediaContent() { return mediaContent; }

            @Override public void destroy() { }
        };
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
