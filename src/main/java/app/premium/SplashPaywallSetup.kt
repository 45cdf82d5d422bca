package app.premium

import adhost.AdHostActivity
import android.app.Activity
import app.prefs.AppPreferences
import com.elvizo.transfer.smartswitch.R

/**
 * A paywall opened from splash leaves through the splash interstitial ("splashAD"): it is loaded
 * while the paywall shows, unless the app is purchased.
 */
fun prepareSplashPaywall(activity: Activity, prefs: AppPreferences) {
    // A purchased app never shows the splash interstitial, so nothing is loaded for it.
    if (!prefs.appPurchased) {
        AdHostActivity.loadInterstitial(activity, activity.getString(R.string.admob_splash_int))
    }
}
