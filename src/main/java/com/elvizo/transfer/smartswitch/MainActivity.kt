package com.elvizo.transfer.smartswitch

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.actions.PreloadUiCoroutine
import app.main.ComponentFactory
import app.main.PremiumPrompt
import app.main.SystemServiceFactory
import app.selection.CloneViewModel
import app.selection.MediaViewModel
import app.tasks.ActivityTask
import binding.MainActivityBinding
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import selection.SelectionState
import java.net.InetAddress
import java.util.Optional

/**
 * The app's one activity: hosts every screen in the navigation graph (start: splash), the bottom
 * banner slot and the floating premium button, and keeps the device's local addresses current.
 */
class MainActivity : AppCompatActivity(), TimeBaseAdCallback {

    lateinit var binding: MainActivityBinding

    /** Shared with the screens through activityViewModels(). */
    val viewModel: MediaViewModel by viewModels()

    /** The files chosen to send, shared by the choosers, the clone screen and the transfer. */
    private val cloneViewModel: CloneViewModel by viewModels()

    /** True while a full-screen ad covers the app; the floating premium button stays hidden then. */
    var isAdShowing = false

    /** Held while the local addresses are being read, so overlapping reads are skipped. */
    val lockState: Lazy<Mutex> = lazy { ComponentFactory(1).invoke() as Mutex }

    /**
     * This is lazy and held once, so the same manager registers and unregisters.
     */
    private val connectivityManager by lazy { SystemServiceFactory(this, 0).invoke() as ConnectivityManager? }
    /**
     * This is one callback per activity: onDestroy must pass the very instance registered in
     * onCreate.
     */
    private val networkCallback by lazy { SystemServiceFactory(this, 1).invoke() as ActivityTask }

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is stored in the companion so getTransferList can reach it statically.
        // Each new activity replaces it.
        selection = cloneViewModel
        // The button only raises dialogState, and the observer below opens the dialog.
        binding.premiumActionLayout.setOnClickListener { viewModel.dialogState.value = true }
        viewModel.selectAllState.observe(this) { PremiumPrompt(this, 0).invoke(it) }
        viewModel.dialogState.observe(this) { PremiumPrompt(this, 1).invoke(it) }
        viewModel.emptyState.observe(this) { PremiumPrompt(this, 2).invoke(it) }
        lifecycleScope.launch(block = SystemServiceFactory(this, 2).invoke() as PreloadUiCoroutine)
        // The callback is registered here and removed in onDestroy, so it never outlives the
        // activity. With no ConnectivityManager, the addresses are never read again on network
        // changes.
        connectivityManager?.registerNetworkCallback(ComponentFactory(0).invoke() as NetworkRequest, networkCallback)
    }

    override fun onDestroy() {
        // This must be the same instance that was registered, or the callback stays registered.
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    fun navigateTo(destinationId: Int) {
        navController.navigate(destinationId)
    }

    /** Opens the file chooser with [args] (its "position" picks the first tab). */
    fun navigateWithArgs(args: Bundle) {
        navController.navigate(R.id.viewPagerFragment, args)
    }

    /** The upsell dialogs opened from the floating button have no action of their own to continue. */
    override fun onAdLoaded(value: String) {
    }

    override fun onAdClosed(value: String) {
    }

    companion object {
        /**
         * This holds the latest activity's view model. Before any onCreate it is null, and
         * getTransferList then returns an empty list.
         */
        private var selection: CloneViewModel? = null

        /** This device's local addresses, and the one the transfer uses. */
        @JvmStatic
        var howToUse = SelectionState(Optional.empty<Any?>(), emptyList())

        @JvmStatic
        val localAddressState: InetAddress?
            get() = howToUse.selected.orElse(null) as InetAddress?

        /** The items chosen to send, in the order they were picked. */
        @JvmStatic
        fun getTransferList(): ArrayList<Any> = ArrayList(selection?.selectedItems?.value.orEmpty())
    }
}
