package fragment

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.ImageView
import app.binding.FragmentScreenBinding
import app.prefs.AppPreferences
import androidx.lifecycle.ViewModelStoreOwner

object FragmentUtils {
    @JvmStatic
    fun findViewModelStoreOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value

    /** Ads load only over Wi-Fi or cellular, as BannerAds checks for banners. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities means no ads.
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        // Any other transport, such as Ethernet, returns false even when the device is online.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * ObserverDispatcher hands each onboarding page's six images here, in a page-specific order.
     * The first commit holds no body for it and no drawable that it could set, so the six views keep
     * what their layout gives them.
     */
    @JvmStatic
    fun updateImages(activity: Activity, prefs: AppPreferences, one: ImageView, two: ImageView, three: ImageView,
                     four: ImageView, five: ImageView, six: ImageView) {
    }

    /**
     * ObserverDispatcher's onboarding page three calls this with [normal] false only for full-screen
     * native ad types 4 and 5. The first commit holds no body for it; the page keeps its layout.
     */
    @JvmStatic
    fun updateScreen(binding: app.base.Binding, activity: Activity, normal: Boolean, prefs: AppPreferences) {
    }
}
