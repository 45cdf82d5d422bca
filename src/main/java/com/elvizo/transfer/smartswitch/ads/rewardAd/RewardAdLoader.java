/*
 * Requests a rewarded ad through the Google Mobile Ads SDK, but only when the app is not purchased
 * and AdStatus.rewardedAd is still empty; the outcome is handed to RewardedLoadCallback.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd;

import android.app.Activity;
import android.util.Log;

import app.prefs.AppPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import status.AdStatus;

import prefs.PrefsHelper;

public abstract class RewardAdLoader {

    public static void loadRewardedAd(Activity activity, String adUnitId) {
        boolean canLoad;
        AppPreferences appPreferences = PrefsHelper.getInstance(activity);
        // A null AppPreferences blocks loading in the same way as a purchased app.
        if (appPreferences != null && !appPreferences.getAppPurchased()) {
            canLoad = true;
        } else {
            canLoad = false;
        }
        if (canLoad) {
            // Only one ad is held at a time, so an existing AdStatus.rewardedAd prevents a
            // duplicate request.
            if (AdStatus.rewardedAd == null) {
                // loadState is set to 100 before the request goes out; RewardRetryTask later
                // compares this field against 404.
                AdStatus.loadState = 100;
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, adUnitId, adRequest, new RewardedLoadCallback(activity));
            } else {
                Log.d("getting_Debug_id", "Ad was already loaded.");
            }

        } else {
            Log.d("getting_Debug_id", "Purchased.");
        }
    }
}
