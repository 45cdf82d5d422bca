package app.tasks

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.lifecycleScope
import app.main.fetchAddresses
import com.elvizo.transfer.smartswitch.MainActivity
import kotlinx.coroutines.launch

/**
 * MainActivity's network callback: whenever a Wi-Fi or Ethernet network comes or goes, the local
 * addresses are read again, a second later so that the new link has its address.
 */
class ActivityTask(val activity: MainActivity, val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Each change launches its own read in the activity's lifecycle scope, so pending reads
        // end with the activity. The 1000 is the wait in milliseconds.
        activity.lifecycleScope.launch { fetchAddresses(activity, 1000) }
    }

    override fun onLost(network: Network) {
        activity.lifecycleScope.launch { fetchAddresses(activity, 1000) }
    }
}
