/*
 * Runs the camera scan screen. It asks for the camera permission through a custom dialog, launches
 * ScanCameraCoroutine once the permission is granted, releases the camera in onPause and starts
 * the scan again in onResume. A system back press goes through showOtherOptions, which shows a
 * time-based interstitial with this fragment as its callback. onAdLoaded then raises the shared
 * loadingState, and onAdClosed hands its value to handleAction, which clears loadingState and may
 * navigate. A native ad is also loaded from scanner-prefixed preferences, and the activity field
 * must be set by onAttach before onViewCreated uses it.
 */
package com.elvizo.transfer.smartswitch.fragments.scan

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.OnBackPressedCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import app.binding.CameraBinding
import app.binding.MultiLayoutBinding
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.databinding.AskCameraPermissionDialogBinding
import androidx.core.content.ContextCompat
import app.dashboard.DialogDismissListener
import prefs.PrefsHelper
import adhost.AdHostActivity
import java.net.InetAddress
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import app.observers.ObserverDispatcher
import app.qrscan.BackPressClickListener
import app.qrscan.QrShareConnectCoroutine
import app.qrscan.ScanCameraCoroutine
import zenvetra.LinkClickableSpan
import app.selection.MediaViewModel
import app.ui.FragmentActionLambda
import ui.WindowHelper

class ScannedFragment : Fragment(), TimeBaseAdCallback {


    /**
     * Set to the value from the latest onAdLoaded call.
     */
    @JvmField
    var lastValue: String = ""
    /**
     * Assigned in onCreateView; the safe calls in onViewCreated skip views when it is null, but
     * the ad setup there needs it non-null.
     */
    @JvmField
    var binding: CameraBinding? = null
    /**
     * Assigned in onAttach by casting the context, so the host must be an Activity; reading it
     * before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * The same code goes to every requestPermissions call here and is matched in
     * onRequestPermissionsResult, so results with other codes are left to super.
     */
    private val cameraPermissionRequestCode = 3

    /**
     * Scoped to the host activity, so loadingState is shared with any other fragment of that
     * activity that uses MediaViewModel.
     */
    val viewModel by activityViewModels<MediaViewModel>()

    /**
     * Marks loading as active in the shared view model, which the observer registered in
     * onViewCreated then receives.
     */
    override fun onAdLoaded(value: String) {
        lastValue = value
        viewModel.loadingState.setValue(true)
    }

    /**
     * Ends the interstitial flow by handing its value to handleAction, which decides whether to
     * pop, navigate or do nothing.
     */
    override fun onAdClosed(value: String) {
        handleAction(value)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false, so the fragment manager attaches the returned view
        // itself.
        val view = layoutInflater.inflate(R.layout.fragment_scanned, container, false)
        binding = CameraBinding.bind(view)
        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        try {
            // The camera is released while the screen is paused; onResume binds it again. Any
            // failure is only printed so a camera problem never crashes the lifecycle callback.
            ProcessCameraProvider.getInstance(requireContext()).get().unbindAll()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled; an empty grantResults array, as on an interrupted
        // request, counts as a denial.
        if (requestCode == cameraPermissionRequestCode) {
            // Check if permission was granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning()

            } else {
                // On denial, OK asks again with the same request code, so the user can cycle
                // between denial and this dialog until granting or choosing Cancel.
                AlertDialog.Builder(requireActivity())
                    .setTitle("Camera Permission Needed")
                    .setMessage("This app needs the Camera permission to take photos.")
                    .setPositiveButton("OK") { _, _ -> requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode) }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .create()
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // Runs on every resume, including the first one after onViewCreated, so with
            // permission already granted the scan is launched from both places.
            startScanning()
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {

            PrefsHelper.logEvent(activity, "scan_screen")

            val originalString = activity.getString(R.string.send_h1)
            val spannableString = SpannableString(originalString)

            val linkClickableSpan = LinkClickableSpan(this,1)
            // The span covers the 22 characters of "Install Smart Transfer" in send_h1; with the
            // phrase at index 10 it spans 10 to 32. A missing phrase gives start -1, so setSpan
            // throws IndexOutOfBoundsException, which is caught below, and setup goes on with the
            // instruction text unset.
            spannableString.setSpan(linkClickableSpan,originalString.indexOf("Install Smart Transfer", ignoreCase = false),
                (originalString.indexOf("Install Smart Transfer", ignoreCase = false)+22) ,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding?.instructionText?.text = spannableString
            // LinkMovementMethod is what makes the TextView pass taps to the clickable span.
            binding?.instructionText?.movementMethod = LinkMovementMethod.getInstance()

        }catch (e: IndexOutOfBoundsException){
            e.cause
        }catch (e: NullPointerException){
            e.cause
        }catch (e: RuntimeException){
            e.cause
        }catch (e: Exception){
            e.cause
        }

        // Without the permission, a non-cancelable dialog asks first, and only its allow button
        // triggers the system request; the scan then starts from onRequestPermissionsResult. With
        // the permission already granted, the scan starts at once.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val confirmationDialog = Dialog(activity)
            confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            confirmationDialog.setCancelable(false)

            val inflater =
                AskCameraPermissionDialogBinding.inflate(LayoutInflater.from(context), null, false)

            val allow = inflater.allow
            val cancel = inflater.cancel

            confirmationDialog.setContentView(inflater.root)

            val window = confirmationDialog.window
            // The dialog window can be null, so each window setting is guarded separately; a null
            // window leaves the dialog with its default size, position and background.
            if (window != null) {
                window.setLayout(-1, -2)
            }
            if (window != null) {
                window.setGravity(17)
            }
            if (window != null) {
                WindowHelper.setBackground(0, window)
            }

            allow.setOnClickListener {
                confirmationDialog.dismiss()
                requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
            }

            cancel.setOnClickListener(DialogDismissListener(confirmationDialog, 9))

            confirmationDialog.show()
        } else{
            startScanning()
        }

        binding?.backButton?.setOnClickListener(BackPressClickListener(this,0))
        binding?.progress?.setOnClickListener(BackPressClickListener(this,1))

        val dis = ObserverDispatcher(this, 28)
        // The observer is bound to viewLifecycleOwner, so it stops getting loadingState changes
        // when the view is destroyed and is added again for each new view.
        viewModel.loadingState.observe(viewLifecycleOwner,dis)

        // Settings use 0, empty text or false when a key is absent. prefs must be non-null, and
        // binding.button must be a MultiLayoutBinding whose langBinding and nativeLangText are
        // PlaceholderBinding and whose nativeAdBinding is PhotoItemBinding. The casts require
        // these types, and this block is not inside a try.
        PrefsHelper.preferences().let { sharedHelper ->
            val sharedPreferences = sharedHelper.prefs!!
            val isNativeAnyWhere = sharedPreferences.getInt("scannerChoiceAd", 0)
            NativeAndBannerAds.loadNativeAd(activity,"Scanner",isNativeAnyWhere,(binding?.button as? MultiLayoutBinding)?.root!!, (binding?.button as MultiLayoutBinding).nativeAdLarge, ((binding?.button as MultiLayoutBinding).langBinding as PlaceholderBinding).root,(binding?.button as MultiLayoutBinding).nativeAd, ((binding?.button as MultiLayoutBinding).nativeAdBinding as PhotoItemBinding).root, (binding?.button as MultiLayoutBinding).banner, ((binding?.button as MultiLayoutBinding).nativeLangText as PlaceholderBinding).root,sharedPreferences.getString("scannerBannerAd", "").toString(),sharedPreferences.getString("scannerNativeAd", "").toString(),sharedPreferences.getInt("scannerNatCTAHeight",0),sharedPreferences.getInt("scannerNatCTASize",0),sharedPreferences.getBoolean("scannerAdClickAble",false),sharedPreferences.getString("scannerNatTxtColor","").toString(),sharedPreferences.getString("scannerNatBtnColor","").toString(),
                sharedPreferences.getBoolean("scannerShowAdLoading",false), sharedPreferences.getInt("scannerAdRefresh",0))
        }
        // This callback is enabled from the start and tied to viewLifecycleOwner, so it takes
        // every back press while the view exists and sends it to the interstitial. The screen is
        // popped only if handleAction later receives "backPress".
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showOtherOptions("backPress")
            }
        })
    }

    private val resultCallback: FragmentActionLambda = FragmentActionLambda(this, 23)

    fun connectToReceiver(intent: Intent, address: InetAddress) {
        // The coroutine runs in the fragment's lifecycleScope and is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(block = QrShareConnectCoroutine(intent, this, address, null))
    }

    /**
     * Clears loadingState for every source, then acts only while the fragment is added and visible
     * and the nav controller is still on scannedFragment, so a late or repeated callback cannot
     * navigate from another destination. "backPress" pops, "install" opens the invite screen, and
     * any other source does nothing more.
     */
    fun handleAction(source: String) {
        try {
            viewModel.loadingState.setValue(false)
            if (isAdded && isVisible) {

                val navController = NavHostFragment.findNavController(this)

                if (navController.currentDestination?.id == R.id.scannedFragment) {
                    when (source) {
                        "backPress" -> {
                            navController.popBackStack()
                        }

                        "install" -> {
                            navController.navigate(R.id.action_scannedFragment_to_inviteFragment, null, null)
                        }
                    }
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startScanning(){
        try {
            // The catch blocks cover only the launch call; exceptions thrown later inside
            // ScanCameraCoroutine go to the coroutine's own handling instead.
            lifecycleScope.launch(block = ScanCameraCoroutine(this, null))
        } catch (e: UnsatisfiedLinkError) {
            e.cause
        } catch (e: IllegalAccessException) {
            e.cause
        } catch (e: NullPointerException) {
            e.cause
        } catch (e: RuntimeException) {
            e.cause
        } catch (e: Exception) {
            e.cause
        }
    }

    /**
     * A new AdHostActivity is created per call rather than reused; results come back through
     * this fragment's onAdLoaded and onAdClosed.
     */
    fun showOtherOptions(name: String){
        // Both time-based interstitial settings are read from preferences on each call, and this
        // fragment is passed as both callback arguments with the fixed tag "showOthers".
        AdHostActivity().showInterstitial(name,activity,
            PrefsHelper.preferences().timeBaseInterstitial,PrefsHelper.preferences().timeBaseInterstitialLoading,
            this,this,"showOthers")
    }

    companion object{
        const val NONE = 0
        const val defaultCount = 0
        const val DEFAULT_INT = 0
    }
}
