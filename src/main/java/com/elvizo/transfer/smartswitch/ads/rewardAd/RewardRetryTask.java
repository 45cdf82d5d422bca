/*
 * Waits for a rewarded ad held in the shared AdStatus and shows it once it is available, running
 * each attempt on the main looper. Each run does one of three things. It shows the ad with a
 * RewardedVideoCallback attached, or it reports through AppLogger.onRewardedAdUnavailable when
 * AdStatus.loadState is 404, or it posts a new task with the next attempt number 1500 ms later.
 * Every branch that does not reschedule first sets the view model's refreshState to false and
 * clears AdStatus.waitingForAd. The reward listener only sets AdStatus.isCompleteAd.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.selection.MediaViewModel;

import com.google.android.gms.ads.rewarded.RewardedAd;

import logging.AppLogger;

import status.AdStatus;

public final class RewardRetryTask implements Runnable {
    /**
     * 0 shows at once without looking at loadState. 1 to 4 may reschedule. 5 and any value outside
     * 0 to 4 fall to the final branch, which never posts another task.
     */
    public final int attempt;
    public final MediaViewModel viewModel;
    public final Activity activity;
    public final String value;
    public final RewardClosedCallback rewardAdClosed;

    public RewardRetryTask(MediaViewModel viewModel, Activity activity, String value, RewardClosedCallback rewardAdClosed, int attempt) {
        this.attempt = attempt;
        this.viewModel = viewModel;
        this.activity = activity;
        this.value = value;
        this.rewardAdClosed = rewardAdClosed;
    }

    @Override
    public final void run() {
        // Each attempt re-checks the ad state and schedules the next one 1.5 s later.
        switch (this.attempt) {
            case 0: {
                // Attempt 0 ends the wait unconditionally; if no ad is held, it returns without
                // showing or reporting anything.
                this.viewModel.refreshState.setValue(Boolean.FALSE);
                AdStatus.waitingForAd = false;
                RewardedAd rewardedAd = AdStatus.rewardedAd;
                if (rewardedAd != null) {
                    // The full-screen callback is set before show so that closing and failure
                    // events reach RewardedVideoCallback with this task's callback, value and
                    // activity.
                    rewardedAd.setFullScreenContentCallback(new RewardedVideoCallback(this.rewardAdClosed, this.value, this.activity));
                    RewardedAd rewardedAd2 = AdStatus.rewardedAd;
                    if (rewardedAd2 != null) {
                        // The earned-reward listener only records completion in
                        // AdStatus.isCompleteAd.
                        rewardedAd2.show(this.activity, rewardItem -> AdStatus.isCompleteAd = true);
                    }
                }
                return;
            }
            // Attempt 1 checks for a held ad before loadState, while attempts 2 to 4 check for 404
            // first. Here a held ad is shown even if loadState is 404.
            case 1: {
                RewardedAd rewardedAd = AdStatus.rewardedAd;
                MutableLiveData refreshState = this.viewModel.refreshState;
                if (rewardedAd != null) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    RewardedAd rewardedAd2 = AdStatus.rewardedAd;
                    if (rewardedAd2 != null) {
                        rewardedAd2.setFullScreenContentCallback(new RewardedVideoCallback(this.rewardAdClosed, this.value, this.activity));
                        RewardedAd rewardedAd3 = AdStatus.rewardedAd;
                        if (rewardedAd3 != null) {
                            rewardedAd3.show(this.activity, rewardItem -> AdStatus.isCompleteAd = true);
                        }
                    }
                } else if (AdStatus.loadState == 404) {
                    // With no ad and loadState 404, waiting ends and the unavailable path runs
                    // instead of another retry.
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    AppLogger.onRewardedAdUnavailable(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                } else {
                    // Neither an ad nor 404 yet, so the next check is posted as attempt 2 on the
                    // main looper.
                    new Handler(Looper.getMainLooper()).postDelayed(new RewardRetryTask(this.viewModel, this.activity, this.value, this.rewardAdClosed, 2), 1500L);
                }
                return;
            }
            case 2: {
                // Reading loadState first means a 404 here reports unavailability even if an ad is
                // also held.
                int loadState = AdStatus.loadState;
                MutableLiveData refreshState = this.viewModel.refreshState;
                if (loadState == 404) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    AppLogger.onRewardedAdUnavailable(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                } else if (AdStatus.rewardedAd != null) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    RewardedAd rewardedAd = AdStatus.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.setFullScreenContentCallback(new RewardedVideoCallback(this.rewardAdClosed, this.value, this.activity));
                        RewardedAd rewardedAd2 = AdStatus.rewardedAd;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(this.activity, rewardItem -> AdStatus.isCompleteAd = true);
                        }
                    }
                } else {
                    // Timing example: if attempt 1 runs at time 0 and nothing is ready, attempts
                    // 2, 3, 4 and 5 follow at about 1.5, 3.0, 4.5 and 6.0 seconds.
                    new Handler(Looper.getMainLooper()).postDelayed(new RewardRetryTask(this.viewModel, this.activity, this.value, this.rewardAdClosed, 3), 1500L);
                }
                return;
            }
            case 3: {
                int loadState = AdStatus.loadState;
                MutableLiveData refreshState = this.viewModel.refreshState;
                if (loadState == 404) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    AppLogger.onRewardedAdUnavailable(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                } else if (AdStatus.rewardedAd != null) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    RewardedAd rewardedAd = AdStatus.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.setFullScreenContentCallback(new RewardedVideoCallback(this.rewardAdClosed, this.value, this.activity));
                        RewardedAd rewardedAd2 = AdStatus.rewardedAd;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(this.activity, rewardItem -> AdStatus.isCompleteAd = true);
                        }
                    }
                } else {
                    // Posts attempt 4, which repeats the same 404-then-ad checks.
                    new Handler(Looper.getMainLooper()).postDelayed(new RewardRetryTask(this.viewModel, this.activity, this.value, this.rewardAdClosed, 4), 1500L);
                }
                return;
            }
            case 4: {
                int loadState = AdStatus.loadState;
                MutableLiveData refreshState = this.viewModel.refreshState;
                if (loadState == 404) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    AppLogger.onRewardedAdUnavailable(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                } else if (AdStatus.rewardedAd != null) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    RewardedAd rewardedAd = AdStatus.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.setFullScreenContentCallback(new RewardedVideoCallback(this.rewardAdClosed, this.value, this.activity));
                        RewardedAd rewardedAd2 = AdStatus.rewardedAd;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(this.activity, rewardItem -> AdStatus.isCompleteAd = true);
                        }
                    }
                } else {
                    // Attempt 5 is the last to be scheduled; it lands in the default branch.
                    new Handler(Looper.getMainLooper()).postDelayed(new RewardRetryTask(this.viewModel, this.activity, this.value, this.rewardAdClosed, 5), 1500L);
                }
                return;
            }
            // The final attempt reports unavailability on 404. Otherwise it ends the wait and
            // shows the ad if one is held. With no ad and no 404, it returns without showing or
            // reporting.
            default: {
                int loadState = AdStatus.loadState;
                MutableLiveData refreshState = this.viewModel.refreshState;
                if (loadState == 404) {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    AppLogger.onRewardedAdUnavailable(this.activity, this.rewardAdClosed, this.viewModel, this.value);
                } else {
                    refreshState.setValue(Boolean.FALSE);
                    AdStatus.waitingForAd = false;
                    RewardedAd rewardedAd = AdStatus.rewardedAd;
                    if (rewardedAd != null) {
                        rewardedAd.setFullScreenContentCallback(new RewardedVideoCallback(this.rewardAdClosed, this.value, this.activity));
                        RewardedAd rewardedAd2 = AdStatus.rewardedAd;
                        if (rewardedAd2 != null) {
                            rewardedAd2.show(this.activity, rewardItem -> AdStatus.isCompleteAd = true);
                        }
                    }
                }
                return;
            }
        }
    }
}
