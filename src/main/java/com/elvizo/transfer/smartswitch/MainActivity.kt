package com.elvizo.transfer.smartswitch

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.selection.MediaViewModel
import binding.MainActivityBinding
import kotlinx.coroutines.sync.Mutex
import selection.SelectionState
import java.net.InetAddress
import java.util.Optional

/**
 * The app's one activity: hosts every screen in the navigation graph (start: splash), the bottom
 * banner slot and the floating premium button.
 */
class MainActivity : AppCompatActivity() {

    lateinit var binding: MainActivityBinding

    /** Shared with the screens through activityViewModels(). */
    val viewModel: MediaViewModel by viewModels()

    /** True while a full-screen ad covers the app; the floating premium button stays hidden then. */
    var isAdShowing = false

    /** Held while the local addresses are being read, so overlapping reads are skipped. */
    val lockState: Lazy<Mutex> = lazy { Mutex(false) }

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.premiumActionLayout.setOnClickListener { viewModel.dialogState.value = true }
    }

    fun navigateTo(destinationId: Int) {
        navController.navigate(destinationId)
    }

    /** Opens the file chooser with [args] (its "position" picks the first tab). */
    fun navigateWithArgs(args: Bundle) {
        navController.navigate(R.id.viewPagerFragment, args)
    }

    companion object {
        /** This device's local addresses, and the one the transfer uses. */
        @JvmStatic
        var howToUse = SelectionState(Optional.empty<Any?>(), emptyList())

        @JvmStatic
        val localAddressState: InetAddress?
            get() = howToUse.selected.orElse(null) as InetAddress?
    }
}
