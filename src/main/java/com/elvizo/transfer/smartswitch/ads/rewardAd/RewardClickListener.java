/*
 * Click handler for a reward dialog button. It logs an analytics event, passes the activity,
 * closed callback, view model and value to AppLogger.watchRewardedAd, then dismisses the dialog.
 * In mode 0 it first starts a rewarded-ad load, using the rewardAd unit id from preferences, when
 * no ad is held. Any other mode goes straight to watchRewardedAd under a different event name.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Objects;

import app.prefs.AppPreferences;
import app.selection.MediaViewModel;

import logging.AppLogger;

import status.AdStatus;

import prefs.PrefsHelper;

public final class RewardClickListener implements View.OnClickListener {
    /**
     * Mode 0 selects the reward_d_watch_ad path; any other value selects the watch_ad_again path.
     */
    public final int mode;
    public final Activity activity;
    public final String value;
    public final MediaViewModel viewModel;
    public final RewardClosedCallback rewardAdClosed;
    public final Dialog dialog;

    public RewardClickListener(Activity activity, String value, MediaViewModel viewModel, RewardClosedCallback rewardAdClosed, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.value = value;
        this.viewModel = viewModel;
        this.rewardAdClosed = rewardAdClosed;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                PrefsHelper.logEvent(this.activity, "reward_d_watch_ad");
                // The load is started before watchRewardedAd, so a request is already under way
                // when that call runs; if an ad is already held, no request is made.
                if (AdStatus.rewardedAd == null) {
                    AppPreferences appPreferences = PrefsHelper.getInstance(this.activity);
                    if (appPreferences != null) {
                        SharedPreferences prfs = appPreferences.prefs;
                        Objects.requireNonNull(prfs);
                        String rewardAdId = prfs.getString("rewardAd", "");
                        if (rewardAdId != null) {
                            RewardAdLoader.loadRewardedAd(this.activity, rewardAdId);
                        }
                    }
                }
                AppLogger.watchRewardedAd(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                // The dialog is dismissed only after the ad flow has been started, in both
                // branches.
                this.dialog.dismiss();
                return;
            default:
                PrefsHelper.logEvent(this.activity, "watch_ad_again");
                AppLogger.watchRewardedAd(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                this.dialog.dismiss();
                return;
        }
    }
}
