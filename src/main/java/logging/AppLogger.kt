package logging

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardClosedCallback
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardMessageCallback
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardRetryTask
import status.AdStatus

/** The rewarded-ad watch flow of the reward dialog. */
object AppLogger {

    /**
     * Shows the rewarded ad now if one is loaded; otherwise shows the loading state and polls for
     * it (RewardRetryTask 1..5, 1.5 s apart).
     */
    @JvmStatic
    fun watchRewardedAd(activity: Activity, rewardAdClosed: RewardClosedCallback, viewModel: MediaViewModel, value: String) {
        // A loaded ad is shown at once through step 0 of the retry task, with no delay.
        if (AdStatus.rewardedAd != null) {
            RewardRetryTask(viewModel, activity, value, rewardAdClosed, 0).run()
        } else {
            // With no ad yet, the wait is flagged and loading shown before the first poll, 1.5 s
            // later.
            AdStatus.waitingForAd = true
            viewModel.refreshState.setValue(true)
            Handler(Looper.getMainLooper()).postDelayed(RewardRetryTask(viewModel, activity, value, rewardAdClosed, 1), 1500L)
        }
    }

    /** The rewarded ad failed to load: the screen offers its other way (purchase), else a toast says so. */
    @JvmStatic
    fun onRewardedAdUnavailable(activity: Activity, rewardAdClosed: RewardClosedCallback, viewModel: MediaViewModel, value: String) {
        // 0 is none of the listed AdStatus states (100, 400, 404, 200).
        AdStatus.loadState = 0
        if (rewardAdClosed is RewardMessageCallback) {
            rewardAdClosed.onMessage(value)
        } else {
            Toast.makeText(activity, "Ad not available, try again later", Toast.LENGTH_SHORT).show()
        }
    }
}
