/*
 * Shows the dashboard where the user picks send, receive or help, and passes each pick through
 * storage and nearby/location permission checks and an interstitial ad before navigating. A sender
 * or receiver tap stores the role in the companion's pendingPermissionFlag. It then checks storage
 * access through a dialog, the settings screen or a runtime request, then nearby or location
 * permission, and finally calls startTransfer with that role. onAdLoaded sets the shared
 * loadingState, which the observer uses to disable both buttons; onAdClosed calls navigateTo,
 * which clears loadingState and navigates according to the role. The companion fields outlive any
 * single fragment instance, so the pending role survives the permission round trips.
 */
package com.elvizo.transfer.smartswitch.fragments.dashboard

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import app.dashboard.ActionDashboardFragmentToViewPagerFragment
import app.dashboard.DashboardFragmentArgs
import app.dashboard.DashboardLoadCoroutine
import app.dashboard.DashboardRefreshCoroutine
import databinding.FragmentDashboardBinding
import adhost.AdHostActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.PrefsHelper
import extensions.handelSystemNavVisibility
import app.selection.CloneViewModel
import app.selection.MediaViewModel

@Suppress("DEPRECATION")
class DashboardFragment : Fragment(),
    TimeBaseAdCallback {

    /**
     * Set to null in onDestroyView. Most uses go through ?. safe calls, but the ad setup in
     * onViewCreated uses !! and so must run while the view exists.
     */
    private var binding: FragmentDashboardBinding? = null
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    val hostActivity: Activity get() = activity
    val viewModel by activityViewModels<MediaViewModel>()
    val sharedViewModel by activityViewModels<CloneViewModel>()
    /**
     * Written by onAdLoaded only; navigation uses the value that onAdClosed receives, not this
     * field.
     */
    var selectedRole: String = ""
    private val navArgs by navArgs<DashboardFragmentArgs>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        activity = context as Activity
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentDashboardBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * On API 30 and above this shows the status and navigation bars again and lets them appear by
     * swipe; on older versions it clears all systemUiVisibility flags to 0.
     */
    override fun onDestroyView() {
        binding = null
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            activity.window.decorView.systemUiVisibility = 0
        }
        super.onDestroyView()
    }

    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Launchers are registered during field initialisation, before the fragment is created, as
     * registerForActivityResult requires. Only a result where every permission is granted
     * continues; any denial stops the flow until the user taps again.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.values.all { it } // Check if all permissions are granted
        if (allGranted) {
            requestNearbyOrLocationPermission()
        }
    }

    /**
     * The result code is ignored and access is checked again, because the user returns from the
     * settings screen by pressing back whether or not they granted access.
     */
    private val manageStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        if (hasStoragePermission()) {
            requestNearbyOrLocationPermission()
        }
    }

    private val allFilesAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        if (hasStoragePermission()) {
            requestNearbyOrLocationPermission()
        }
    }

    // Called back by the full screen ad host with the role to continue with
    private val permissionCallback: (String) -> Unit = { role ->
        navigateTo(role)
    }

    /**
     * The role is read from pendingPermissionFlag when the callback fires, so it is the role
     * stored by the most recent tap.
     */
    private val nearbyLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.values.all { it }
        if (allGranted) {
            startTransfer(pendingPermissionFlag)
        }
    }

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )


    /**
     * Used only by hasAllPermissions on API 33 and above.
     */
    private val nearbyPermissions = arrayOf(
        Manifest.permission.NEARBY_WIFI_DEVICES,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hidden when the app is purchased
        if (PrefsHelper.getPrefs().appPurchased) {
            binding?.midPoint?.visibility = View.GONE
        } else {
            binding?.midPoint?.visibility = View.VISIBLE
        }
        // Any callFrom value other than "Transfer" or "Clone" leaves the title from the layout
        // unchanged.
        val call_from = navArgs.callFrom
        if (call_from == "Transfer") {
            binding?.appbarTitle?.text = activity.getString(R.string.transfer_file)
        } else if (call_from == "Clone") {
            binding?.appbarTitle?.text = activity.getString(R.string.clone_phone)
        }
        lifecycleScope.launch(block = DashboardRefreshCoroutine(this@DashboardFragment, null) as suspend CoroutineScope.() -> Unit)

        // isDashboardShown lives in the companion, so only the first dashboard view in the process
        // logs "Dashboard". Later views, including a return through the back stack, log
        // "Dashboard_second".
        if (!isDashboardShown) {
            PrefsHelper.logEvent(activity, "Dashboard")
            isDashboardShown = true
        } else {
            PrefsHelper.logEvent(activity, "Dashboard_second")
        }

        binding?.apply {
            // The role is stored before the permission checks so that the launcher callbacks and
            // requestNearbyOrLocationPermission can pick it up later.
            receiver.setOnClickListener { _ ->
                pendingPermissionFlag = "receiver"
                if (!hasStoragePermission()) {
                    showPermissionDialog()
                } else {
                    requestNearbyOrLocationPermission()
                }
            }
            sender.setOnClickListener { _ ->
                pendingPermissionFlag = "sender"
                if (!hasStoragePermission()) {
                    showPermissionDialog()
                } else {
                    requestNearbyOrLocationPermission()
                }
            }
            // The help entry skips every permission check and goes straight to the ad step with
            // the role "howTu".
            htu.setOnClickListener { startTransfer("howTu") }
            backIcon.setOnClickListener { checkCloneNavigation() }
            midPoint.setOnClickListener { }
        }

        val dispatcher = requireActivity().onBackPressedDispatcher
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not stack up on a later view.
        dispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                checkCloneNavigation()
            }
        })

        val adPrefs = PrefsHelper.getPrefs()
        val mainScreen = binding
        val sp = adPrefs.preferences!!
        // Ad unit ids, colours, sizes and the refresh value come from SharedPreferences, with
        // defaults of 0, "" or false. The !! on the binding throws if the view is already gone.
        NativeAndBannerAds.loadNativeAd(
            activity,
            "clonePhone",
            sp.getInt("cloneDashboardChoiceAd", 0),
            mainScreen?.nativeLayoutBottom?.root!!,
            mainScreen!!.nativeLayoutBottom.nativeAdLarge,
            (mainScreen.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            mainScreen.nativeLayoutBottom.nativeAd,
            (mainScreen.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            mainScreen.nativeLayoutBottom.banner,
            (mainScreen.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            sp.getString("cloneDashboardBannerAd", "").toString(),
            sp.getString("cloneDashboardNativeAd", "").toString(),
            sp.getInt("cloneDashboardNatCTAHeight", 0),
            sp.getInt("cloneDashboardNatCTASize", 0),
            sp.getBoolean("cloneDashboardAdClickAble", false),
            sp.getString("cloneDashboardNatTxtColor", "").toString(),
            sp.getString("cloneDashboardNatBtnColor", "").toString(),
            sp.getBoolean("cloneDashboardShowAdLoading", false),
            sp.getInt("cloneDashboardAdRefresh", 0)
        )

        // The storage dialog also appears on every view creation while access is missing, not only
        // after a tap.
        if (!hasStoragePermission()) {
            showPermissionDialog()
        }


        handelSystemNavVisibility(
            PrefsHelper.getPrefs().preferences!!.getBoolean("showDashboardSysNav", false),
            activity
        )
        // When loadingState is true the two role buttons stop reacting; navigateTo sets it back to
        // false.
        val observer = Observer<Boolean> { isLoading ->
            binding?.receiver?.isClickable = !isLoading
            binding?.sender?.isClickable = !isLoading
        }

        viewModel.loadingState.observe(viewLifecycleOwner, observer)
    }

    /**
     * On API 33 and above this needs NEARBY_WIFI_DEVICES plus both location permissions; below 33
     * it needs both location permissions.
     */
    fun hasAllPermissions(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            nearbyPermissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            locationPermissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }


    /**
     * If NEARBY_WIFI_DEVICES is already granted, the transfer starts at once on any API level.
     * Otherwise API 33 and above requests only that permission. Older versions start at once when
     * fine location is granted and otherwise request both location permissions.
     */
    fun requestNearbyOrLocationPermission() {
        val potentiallyNeededPermissions: Array<String>
        // Determine if nearby or location permissions are needed

        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.NEARBY_WIFI_DEVICES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startTransfer(pendingPermissionFlag)
        } else {
            potentiallyNeededPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)
            } else {
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startTransfer(pendingPermissionFlag)
                    return
                }
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            }
            // Launch the appropriate permission launcher
            nearbyLauncher.launch(potentiallyNeededPermissions)
        }
    }

    /**
     * Navigates only while the fragment is added and visible and the current destination is still
     * the dashboard, so a late second callback does not fire an action from some other screen.
     * Navigation errors are printed and ignored.
     */
    private fun safeNavigate(direction: NavDirections) {
        if (isAdded && isVisible) {
            try {
                val currentDestination = findNavController().currentDestination

                if (currentDestination != null && currentDestination.id == R.id.dashboardFragment) {
                    view?.let {
                        Navigation.findNavController(it).navigate(direction)
                    }
                }

            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * On API 30 and above only all-files access counts, and the legacy read/write grants are not
     * consulted.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            Environment.isExternalStorageManager()
        } else { // Below Android 11
            val readPermission = ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val writePermission = ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
        }
    }


    /**
     * The dialog cannot be cancelled, so the Allow button is the only way to close it. On API 30
     * and above that button opens this app's all-files access settings page, and if no activity
     * handles that intent it opens the general all-files list instead. Below API 30 it requests
     * the runtime read/write permissions.
     */
    fun showPermissionDialog() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.allow_permission)
        dialog.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val allow = dialog.findViewById<CardView>(R.id.yesBtn)!!
        allow.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
                try {
                    manageStorageLauncher.launch(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:${requireActivity().packageName}")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    allFilesAccessLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                }
            } else { // Below Android 11
                storagePermissionLauncher.launch(storagePermissions)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Passes the role string through with this fragment twice; the fragment implements
     * TimeBaseAdCallback, whose onAdLoaded and onAdClosed each receive a string value.
     */
    fun startTransfer(from: String) {
        AdHostActivity().showInterstitial(
            from,
            activity,
            PrefsHelper.getInstance().timeBaseInterstitial,
            PrefsHelper.getInstance().timeBaseInterstitialLoading,
            this,
            this,
            "showOthers"
        )

    }

    /**
     * Navigates with the string this callback receives, which it treats as the role.
     */
    override fun onAdClosed(value: String) {

        navigateTo(value)
    }

    override fun onAdLoaded(value: String) {

        // Setting loadingState to true disables the sender and receiver buttons through the
        // observer until navigateTo clears it.
        this.selectedRole = value
        viewModel.loadingState.value = true

    }

    /**
     * "sender" goes to the clone screen when the dashboard was opened from Clone and to the view
     * pager otherwise. "receiver" and "howTu" each have a fixed destination. Any other value
     * navigates nowhere but still clears loadingState.
     */
    fun navigateTo(selectedRole: String) {
        viewModel.loadingState.value = false
        when (selectedRole) {
            "sender" -> {
                if (navArgs.callFrom == "Clone") {
                    safeNavigate(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_cloneFragment))
                } else {
                    safeNavigate(ActionDashboardFragmentToViewPagerFragment())
                }
            }

            "receiver" -> {
                safeNavigate(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_transferFragment))
            }

            "howTu" -> {
                safeNavigate(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_howToUseFragment))
            }


        }
    }

    /**
     * When opened from Clone this first launches DashboardLoadCoroutine. The pop happens only
     * while the dashboard is still the current destination, so repeated back presses do not pop
     * other screens.
     */
    fun checkCloneNavigation() {
        if (navArgs.callFrom == "Clone") {
            lifecycleScope.launch(block = DashboardLoadCoroutine(this@DashboardFragment, null) as suspend CoroutineScope.() -> Unit)
        }
        if (isAdded && isVisible) {
            val navController = findNavController()
            val currentDestination = findNavController().currentDestination
            if (currentDestination != null && currentDestination.id == R.id.dashboardFragment) {
                navController.popBackStack()
            }
        }
    }

    /**
     * These fields are static, so they keep their values across fragment instances for the life of
     * the process.
     */
    companion object {
        @JvmField
        var isDashboardShown: Boolean = false
        @JvmField
        var pendingPermissionFlag: String = ""
    }

}
