/*
 * Gate before the transfer flow. It reads isSend from the arguments. Each time the screen resumes,
 * or Continue is tapped, it checks that the active network uses Wi-Fi. If it does, the screen
 * replaces itself with the scanner when sending or the QR receive screen when receiving. Coming
 * back from the system Wi-Fi settings triggers onResume, so connecting there moves on without
 * another tap.
 */
package com.elvizo.transfer.smartswitch.fragments.transfer

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.elvizo.transfer.smartswitch.R

/**
 * transferFragment (arg isSend): once Wi-Fi is connected, goes to the scanner when sending and to
 * the QR screen when receiving; until then it asks for Wi-Fi.
 */
class LocalNetworkConnectionFragment : Fragment() {

    /**
     * Missing arguments or a missing key count as false, so the screen picks the receive path.
     */
    private val isSend: Boolean
        get() = arguments?.getBoolean("isSend", false) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_local_network, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.wifiSettings)?.setOnClickListener {
            // When the user returns from settings, onResume runs the connection check again.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        view.findViewById<View>(R.id.wifiContinue)?.setOnClickListener { proceedIfConnected() }
        view.findViewById<View>(R.id.backIcon)?.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        proceedIfConnected()
    }

    private fun proceedIfConnected() {
        if (!isWifiConnected()) return
        val navController = findNavController()
        // Both onResume and the Continue tap can arrive here; once this fragment is no longer
        // current, the second call returns without navigating again.
        if (navController.currentDestination?.id != R.id.transferFragment) return
        // popUpTo inclusive removes this screen, so back from the next screen skips over it.
        val options = NavOptions.Builder().setPopUpTo(R.id.transferFragment, true).build()
        navController.navigate(if (isSend) R.id.scannedFragment else R.id.zenveTraFragment, null, options)
    }

    private fun isWifiConnected(): Boolean {
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as not connected.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Any network with the Wi-Fi transport passes, even if it also has other transports.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
