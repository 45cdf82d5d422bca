/*
 * Handles taps on dashboard controls, choosing the action by the index the listener was built with
 * rather than by the clicked view. The sender and receiver paths check storage permission first,
 * then nearby or location permission, recording the pending role in the fragment's static
 * pendingPermissionFlag before each prompt. Once everything is granted, they start the transfer in
 * that role. The receiver path also needs an active Wi-Fi network and otherwise shows a Wi-Fi
 * dialog. Other indices run the clone check, the how-to flow or the premium screen.
 */
package app.dashboard

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment
import com.elvizo.transfer.smartswitch.utils.App
import app.reflect.ViewFinder
import androidx.navigation.fragment.findNavController
import ui.WindowHelper

class DashboardClickListener(
    private val fragment: DashboardFragment,
    private val viewId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view v is ignored and viewId alone decides, so each control needs a listener
        // built with its own index.
        when (viewId) {
            0 -> {  // sender
                if (!fragment.hasStoragePermission()) {
                    DashboardFragment.pendingPermissionFlag = "sender"
                    fragment.showPermissionDialog() // Prompt for storage permissions
                } else if (!fragment.hasAllPermissions(fragment.hostActivity)) {
                    DashboardFragment.pendingPermissionFlag = "sender"
                    fragment.requestNearbyOrLocationPermission()
                } else {
                    fragment.startTransfer("sender")
                }
            }

            1 -> {  // receiver
                if (!fragment.hasStoragePermission()) {
                    DashboardFragment.pendingPermissionFlag = "receiver"
                    fragment.showPermissionDialog() // Prompt for storage permissions
                } else {
                    val cm = fragment.hostActivity
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    // On Q and later it reads the active network's capabilities, and older
                    // releases use the deprecated NetworkInfo type check; either way, no active
                    // network yields false.
                    fun hasWifi(): Boolean {
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                            caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        } else {
                            @Suppress("DEPRECATION")
                            val info = cm.activeNetworkInfo
                            @Suppress("DEPRECATION")
                            info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
                        }
                    }

                    // Wi-Fi is checked before nearby or location permission, so without Wi-Fi no
                    // permission request is made and the dialog appears instead.
                    if (hasWifi()) {
                        if (!fragment.hasAllPermissions(fragment.hostActivity)) {
                            DashboardFragment.pendingPermissionFlag = "receiver"
                            fragment.requestNearbyOrLocationPermission()
                        } else {
                            fragment.startTransfer("receiver")
                        }
                    } else {
                        val wifiDialog = Dialog(fragment.hostActivity)
                        // The returned window may be null, so layout, gravity and background are
                        // applied only when it exists.
                        val window = WindowHelper.prepareDialog(
                            wifiDialog,
                            1,
                            true,
                            R.layout.wifi_permission
                        )
                        window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        window?.setGravity(Gravity.CENTER)
                        window?.let { WindowHelper.setBackground(0, it) }
                        // The !! throws if the wifi_permission layout has no yesBtn; the button's
                        // DialogClickListener receives the dialog, the fragment and index 2.
                        val yesBtn = wifiDialog.findViewById<CardView>(R.id.yesBtn)!!
                        yesBtn.setOnClickListener(DialogClickListener(wifiDialog, fragment, 2))

                        wifiDialog.show()
                    }
                }
            }

            2 -> {
                fragment.checkCloneNavigation()
            }

            3 -> {
                fragment.startTransfer("howTu")
            }

            else -> {  // purchase
                // Any index not matched above lands here; the premium screen opens only when not
                // yet purchased, tagged with the source toolBar.
                if (!App.container.appPurchased) {
                    ViewFinder.openPremium(fragment.findNavController(), "toolBar")
                } else {
                    Toast.makeText(fragment.hostActivity, "Already Purchased", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
