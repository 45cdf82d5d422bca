/*
 * Drives the receive side's first step. Once the view exists, an IO coroutine starts the QR-scan
 * server on the address held in MainActivity.localAddressState and registers a state listener. It
 * then encodes the protocol version, the device model and the packed address as JSON in a 512×512
 * QR bitmap and hands that to the main thread. onTransferRequested shows the sender's name, pauses
 * and opens the transporter. onDestroyView detaches the listener and closes the server connection.
 * Back presses and the title tap go through handleAction, which navigates only while this fragment
 * is the current destination.
 */
package com.elvizo.transfer.smartswitch.fragments.qrGenerator

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.binding.FragmentScreenBinding
import app.observers.ObserverDispatcher
import app.qrscan.QrShareCodec
import app.qrscan.asBlock
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.libs.transferproto.TransferProtoConstant
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServer
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefsHelper
import qrcode.QrCodeGenerator
import zenvetra.BackPressClickListener
import zenvetra.ConnectingStatusCoroutine
import zenvetra.LinkClickableSpan
import zenvetra.NavigateToTransporterCoroutine
import zenvetra.QrImageCoroutine
import zenvetra.QrServerStateListener

/**
 * Receive screen: starts the QR-scan server on the local address, shows a QR code of that address and,
 * when a sender asks, shows "Connecting to <name>" and opens the transporter as server.
 */
class ZenveTraFragment : Fragment() {
    /**
     * Nulled in onDestroyView, so code that can run after the view is gone must use safe calls;
     * only onCreateView asserts it non-null.
     */
    @JvmField
    var binding: FragmentScreenBinding? = null
    /**
     * Assigned in onAttach, so it must not be read before the fragment is attached.
     */
    lateinit var activity: Activity
    @JvmField
    var selectedValue: String = ""
    val viewModel by activityViewModels<MediaViewModel>()
    /**
     * One server per fragment instance; onDestroyView closes its connection but keeps the object,
     * so a recreated view calls start on the same server.
     */
    private val qrServer = QRCodeScanServer()
    /**
     * Kept so onDestroyView removes exactly the observer startQrServer added; it stays null if no
     * start got as far as adding one.
     */
    private var serverListener: QrServerStateListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached through a context that is not an
        // Activity.
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScreenBinding.inflateQrScreen(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "receive_screen")

        (binding?.footerText as TextView?)?.let { inviteText ->
            val text = activity.getString(R.string.send_h1)
            // indexOf gives -1 when the resource text lacks the phrase, for example in another
            // translation; the text is then left unset with no link.
            val start = text.indexOf("Install Smart Transfer")
            if (start >= 0) {
                val span = SpannableString(text)
                // 22 is the length of "Install Smart Transfer" (7+1+5+1+8), so the span covers
                // exactly that phrase.
                span.setSpan(LinkClickableSpan(this, 0), start, start + 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                inviteText.text = span
                // Without LinkMovementMethod the TextView does not pass taps to clickable spans.
                inviteText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        binding?.titleText?.setOnClickListener(BackPressClickListener(this, 0))
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverDispatcher(this, 27))
        // Tied to viewLifecycleOwner, so the callback goes away with the view; while it exists,
        // back goes through handleAction instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleAction("backPress") }

        // Runs last, after observers and click handlers are in place.
        startQrServer()
    }

    override fun onDestroyView() {
        // Detaching the listener first means it is already removed when the connection is closed.
        serverListener?.let { qrServer.removeObserver(it) }
        serverListener = null
        qrServer.closeConnectionIfActive()
        binding = null
        super.onDestroyView()
    }

    private fun startQrServer() {
        lifecycleScope.launch(Dispatchers.IO) {
            val localAddress = MainActivity.localAddressState
            // Without a local address no server starts and no QR code appears; the failure is only
            // logged.
            if (localAddress == null) {
                Log.e("QRCodeServerDialog", "No local address for the QR code server")
                return@launch
            }
            // The listener is added before the server starts, so it is registered for any state
            // the start produces.
            val listener = QrServerStateListener(this@ZenveTraFragment, localAddress)
            serverListener = listener
            qrServer.addObserver(listener)
            try {
                qrServer.startQRCodeScanServerSuspend(localAddress)
            } catch (e: Exception) {
                // On failure no QR code is shown; the listener stays registered until
                // onDestroyView removes it.
                Log.e("QRCodeServerDialog", "QR code server start fail: ${e.message}", e)
                return@launch
            }
            val share = QRCodeShare(TransferProtoConstant.VERSION, Build.MODEL, QrShareCodec.packAddress(localAddress))
            val bitmap = QrCodeGenerator(QrShareCodec.toJson(share)).apply {
                width = 512
                height = 512
            }.toBitmap()
            // The bitmap is built on IO, and the view update is switched to the main thread.
            withContext(Dispatchers.Main, QrImageCoroutine(this@ZenveTraFragment, bitmap, null).asBlock())
        }
    }

    /** A sender asked to send files: show who, then open the transporter as server. */
    fun onTransferRequested(localAddress: InetAddress, device: RemoteDevice) {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main, ConnectingStatusCoroutine(this@ZenveTraFragment, device.deviceName, null).asBlock())
            // The 1200 ms pause leaves the connecting text on screen before navigation replaces
            // it.
            delay(1200L)
            withContext(
                Dispatchers.Main,
                NavigateToTransporterCoroutine(
                    localAddress, InetSocketAddress(device.remoteAddress, 0), device.deviceName, this@ZenveTraFragment, null
                ).asBlock()
            )
        }
    }

    fun handleAction(value: String) {
        try {
            // Loading is reset to false on every call, even when nothing is navigated.
            viewModel.loadingState.setValue(false)
            // Skips navigation once the fragment is detached or hidden, for example after the view
            // is destroyed.
            if (isAdded && isVisible) {
                val navController = NavHostFragment.findNavController(this)
                // Navigating only from this destination stops a second tap or back press from
                // acting twice; any value other than "backPress" or "invite" does nothing.
                if (navController.currentDestination?.id == R.id.zenveTraFragment) {
                    when (value) {
                        "backPress" -> navController.popBackStack()
                        "invite" -> navController.navigate(R.id.inviteFragment)
                    }
                }
            }
        } catch (e: Exception) {
            // Navigation errors are printed and swallowed, so the caller never sees them.
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultCount = 0
        const val DEFAULT_VALUE = 0
    }
}
