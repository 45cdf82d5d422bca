package status

import com.google.android.gms.ads.rewarded.RewardedAd

/** Shared state of the rewarded and app-open ads. */
object AdStatus {
    /**
     * Null until a rewarded ad has loaded; non-null means the watch flow shows it at once.
     */
    @JvmField
    var rewardedAd: RewardedAd? = null

    /** 100 loading, 400 loaded, 404 load failed, 200 shown or dismissed. */
    @JvmField
    var loadState = 0

    /**
     * True while a watch waits for a rewarded ad to load.
     */
    @JvmField
    var waitingForAd = false

    @JvmField
    var isShowing = false

    /** Set when the user earned the reward; the screen clears it when it acts on it. */
    @JvmField
    var isCompleteAd = false

    @JvmField
    var appOpenPaused = false

    @JvmField
    var appOpenSkipped = false
}
