/*
 * Routes one screen's ad slot to a banner or a native ad, chosen by an integer read from
 * preferences. The two screen entry points collect their binding's frames and placeholders, plus
 * ad settings, and pass them to loadNativeAd. The onboarding path reads its settings through
 * AppPreferences getters; the quick-share path reads SharedPreferences keys starting with
 * transFrag. loadNativeAd picks a frame and placeholder for the choice and hands off to BannerAds
 * or NativeAdManager. The splash entry point skips the choice and always shows a banner.
 */
package com.elvizo.transfer.smartswitch.ads.nativaAndBanner;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FilesScreenBinding;
import app.binding.FragmentScreenBinding;
import app.binding.MultiLayoutBinding;
import app.binding.PhotoItemBinding;
import app.binding.PlaceholderBinding;
import databinding.FragmentSplashBinding;
import app.prefs.AppPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import fragment.FragmentUtils;

import kotlin.Pair;

import prefs.PrefsHelper;

public final class NativeAndBannerAds {

    /**
     * Builds the onboarding ad request under the screen name "OnBoardOne" and always passes 0 as
     * adRefresh, unlike the quick-share path.
     */
    public static final void showOnBoardOneAd(Activity activity, AppPreferences appPreferences, FragmentScreenBinding fragmentScreenBinding) {
        int onBoardOneChoiceAd = appPreferences.getOnBoardOneChoiceAd();
        String onBoardOneBannerAd = String.valueOf(appPreferences.getOnBoardOneBannerAd());
        String onBoardOneNativeAd = String.valueOf(appPreferences.getOnBoardOneNativeAd());
        // The CTA height comes from the shared getOnBoardNatCTAHeight, while the CTA size uses the
        // OnBoardOne-specific getter.
        int onBoardOneNatCTAHeight = appPreferences.getOnBoardNatCTAHeight();
        int onBoardOneNatCTASize = appPreferences.getOnBoardOneNatCTASize();
        boolean onBoardAdClickable = appPreferences.getOnBoardAdClickAble();
        String onBoardNatCtaTxtColor = String.valueOf(appPreferences.getOnBoardNatCtaTxtColor());
        String onBoardNatBtnColor = String.valueOf(appPreferences.getOnBoardNatBtnColor());
        boolean onBoardShowAdLoading = appPreferences.getOnBoardShowAdLoading();

        // requireNonNull fails fast with a NullPointerException when the binding or its
        // bannerBinding is missing, before any view is touched; the remaining arguments read from
        // the same bannerBinding.
        loadNativeAd(
                activity, "OnBoardOne", onBoardOneChoiceAd,
                (ConstraintLayout) Objects.requireNonNull(fragmentScreenBinding != null && fragmentScreenBinding.bannerBinding != null ? (ConstraintLayout) fragmentScreenBinding.bannerBinding.root : null),
                (FrameLayout) fragmentScreenBinding.bannerBinding.nativeAdLarge,
                ((PlaceholderBinding) fragmentScreenBinding.bannerBinding.langBinding).root,
                (FrameLayout) fragmentScreenBinding.bannerBinding.nativeAd,
                ((PhotoItemBinding) fragmentScreenBinding.bannerBinding.nativeAdBinding).root,
                (FrameLayout) fragmentScreenBinding.bannerBinding.banner,
                ((PlaceholderBinding) fragmentScreenBinding.bannerBinding.nativeLangText).root,
                onBoardOneBannerAd, onBoardOneNativeAd,
                onBoardOneNatCTAHeight, onBoardOneNatCTASize, onBoardAdClickable,
                onBoardNatCtaTxtColor, onBoardNatBtnColor, onBoardShowAdLoading, 0);
    }

    /**
     * Same flow for the quick-share screen, reading each setting straight from SharedPreferences,
     * with defaults of 0, "" or false when a key is absent.
     */
    public static final void showQuickShareAd(Activity activity, AppPreferences appPreferences, FilesScreenBinding filesScreenBinding) {
        SharedPreferences prfs = appPreferences.prefs;
        Objects.requireNonNull(prfs);
        // With no stored transFragChoiceAd the choice is 0, which matches neither branch in
        // loadNativeAd, so nothing is shown and no view changes.
        int choiceAd = prfs.getInt("transFragChoiceAd", 0);
        MultiLayoutBinding multiLayoutBinding = filesScreenBinding.nativeLayoutBottom;
        ConstraintLayout adContainer = multiLayoutBinding != null ? (ConstraintLayout) multiLayoutBinding.root : null;
        // The container must exist; otherwise this throws before loadNativeAd runs.
        Objects.requireNonNull(adContainer);
        FrameLayout nativeAdLarge = (FrameLayout) multiLayoutBinding.nativeAdLarge;
        ConstraintLayout nativeAdLargePlaceholder = ((PlaceholderBinding) multiLayoutBinding.langBinding).root;

        // Unlike the onboarding path, this passes the stored transFragAdRefresh value through to
        // the banner or native loader.
        loadNativeAd(activity, "QuickShare", choiceAd, adContainer, nativeAdLarge, nativeAdLargePlaceholder,
                (FrameLayout) multiLayoutBinding.nativeAd,
                ((PhotoItemBinding) multiLayoutBinding.nativeAdBinding).root,
                (FrameLayout) multiLayoutBinding.banner,
                ((PlaceholderBinding) multiLayoutBinding.nativeLangText).root,
                String.valueOf(prfs.getString("transFragBannerAd", "")),
                String.valueOf(prfs.getString("transFragNativeAd", "")),
                prfs.getInt("transFragNatCTAHeight", 0),
                prfs.getInt("transFragNatCTASize", 0),
                prfs.getBoolean("transFragAdClickAble", false),
                String.valueOf(prfs.getString("transFragNatTxtColor", "")),
                String.valueOf(prfs.getString("transFragNatBtnColor", "")),
                prfs.getBoolean("transFragShowAdLoading", false),
                prfs.getInt("transFragAdRefresh", 0));
    }

    public static final void showSplashBannerAd(Activity activity, AppPreferences appPreferences, FragmentSplashBinding splashBinding) {
        // Always a banner: it uses the splashBannerAd unit, the nativeLangText placeholder, fixed
        // flags true and false, and refresh 0. Only the loading indicator comes from
        // splashShowAdLoading.
        new BannerAds().showBanner(activity, (FrameLayout) Objects.requireNonNull(splashBinding != null && splashBinding.bannerBinding != null ? (FrameLayout) splashBinding.bannerBinding.banner : null), appPreferences.prefs.getString("splashBannerAd", ""), ((PlaceholderBinding) splashBinding.bannerBinding.nativeLangText).root, true, "Splash", false, appPreferences.prefs.getBoolean("splashShowAdLoading", false), 0);
    }

    /**
     * Frame selection by choiceAd: 1 and 2 use bannerFrame, 3 uses nativeAdLargeFrame for a
     * banner, 4 uses nativeAdFrame for a native ad, 5 uses nativeAdLargeFrame for a native ad, and
     * any other value does nothing. Example: choiceAd 5 selects nativeAdLargeFrame with
     * nativeAdLargePlaceholder and isLarge true.
     */
    public static final void loadNativeAd(Activity activity, String screenName, int choiceAd, ConstraintLayout adContainer, FrameLayout nativeAdLargeFrame, ConstraintLayout nativeAdLargePlaceholder, FrameLayout nativeAdFrame, ConstraintLayout nativeAdPlaceholder, FrameLayout bannerFrame, ConstraintLayout bannerPlaceholder, String bannerAdId, String nativeAdId, int ctaHeight, int ctaSize, boolean adClickable, String textColor, String buttonColor, boolean showAdLoading, int adRefresh) {
        PrefsHelper.getPreferences();
        // Choices 1-3 show a banner, choices 4 and 5 a native ad.
        if (choiceAd != 1 && choiceAd != 2 && choiceAd != 3) {
            if (choiceAd == 4 || choiceAd == 5) {
                FrameLayout adFrame = choiceAd == 4 ? nativeAdFrame : nativeAdLargeFrame;
                ConstraintLayout placeholder = choiceAd == 4 ? nativeAdPlaceholder : nativeAdLargePlaceholder;
                // isLarge is true only for choice 5, the large native layout.
                boolean isLarge = choiceAd != 4;
                NativeAdManager nativeAdManager = NativeAdManager.INSTANCE;
                try {
                    // A native ad is requested only when FragmentUtils.canShowAds allows it and
                    // the app is not purchased. Otherwise the whole container is set to GONE (8),
                    // so no empty slot remains on screen.
                    if (FragmentUtils.canShowAds(activity) && !PrefsHelper.getPreferences().getAppPurchased()) {
                        if (StringsKt.isBlank(nativeAdId)) {
                            // A blank unit id (empty or whitespace only) hides the container
                            // instead of making a request.
                            adContainer.setVisibility(8);
                        } else {
                            if (showAdLoading) {
                                // With showAdLoading the chosen frame is set VISIBLE (0) before
                                // the load starts; without it, the frame's visibility is left
                                // unchanged here.
                                adFrame.setVisibility(0);
                            }
                            Log.d("NativeAds", "load 111 " + screenName);
                            // The map is looked up by screen name. The matching Pair supplies the
                            // NativeAd and the int passed on as the next argument.
                            Map map = nativeAdManager.buildAdMap(ctaHeight);
                            Log.d("NativeAds", "load 222 " + screenName);
                            Pair adEntry = (Pair) map.get(screenName);
                            // If the map has no entry for this screen name, nothing is loaded and
                            // the container keeps its current visibility.
                            if (adEntry != null) {
                                // The NativeAdStorer receives the screen name and the loading flag
                                // for this request.
                                nativeAdManager.loadNativeAd(screenName, activity, adContainer, nativeAdId, adFrame, placeholder, (NativeAd) adEntry.getFirst(), ((Number) adEntry.getSecond()).intValue(), isLarge, ctaSize, adRefresh, adClickable, textColor, buttonColor, new NativeAdStorer(screenName, showAdLoading));
                            }
                        }
                    } else {
                        adContainer.setVisibility(8);
                    }
                } catch (Exception e) {
                    // Any exception from the checks, the map or the load call is printed and
                    // swallowed, so the screen carries on without an ad.
                    e.printStackTrace();
                }
            }
        } else {
            // Choice 3 places the banner in the large native frame; choices 1 and 2 use the
            // regular banner frame and its placeholder.
            FrameLayout bannerTarget = choiceAd == 3 ? nativeAdLargeFrame : bannerFrame;
            ConstraintLayout bannerTargetPlaceholder = choiceAd == 3 ? nativeAdLargePlaceholder : bannerPlaceholder;
            // Example: choice 1 gives bannerFrame with flags true and false, choice 2 gives false
            // and false, and choice 3 gives true and true. The flags go to showBanner in that
            // order.
            boolean notSecondChoice = choiceAd != 2;
            boolean useLargeFrame = choiceAd == 3;
            new BannerAds().showBanner(activity, bannerTarget, bannerAdId, bannerTargetPlaceholder, notSecondChoice, screenName, useLargeFrame, showAdLoading, adRefresh);
        }
    }
}
