package fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelStoreOwner

object FragmentUtils {
    @JvmStatic
    fun findViewModelStoreOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value

    /** Ads load only over Wi-Fi or cellular, as BannerAds checks for banners. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }
}
