/*
 * Shows a clone screen with four category rows (photos, videos, audios, documents). Their counts
 * come from an activity-scoped clone view model, and the user can select whole categories and
 * start a transfer. Tapping a row flips its mark, adjusts selectedCount and pushes the check state
 * into the view model's lists. The transfer, back, how-to-use and premium buttons all end in
 * navigateByAction, either directly or after an interstitial or purchase dialog reports back
 * through this fragment's callbacks. Those callbacks store the action in pendingAction and set the
 * shared loadingState to true, and an observer on loadingState then runs the stored action.
 */
package com.elvizo.transfer.smartswitch.fragments.cloneDevice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardClosedCallback
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardMessageCallback
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import app.selection.CloneViewModel
import app.selection.MediaViewModel
import app.selection.applyCheckState
import app.selection.dispatchVideoChecked
import app.selection.dispatchAudioChecked
import app.selection.observeFilesAction
import app.binding.CloneFragmentBinding
import app.premium.PurchaseDialog
import app.premium.PremiumAdDialog
import app.premium.AdDialogController
import adapter.items.StepItemAdapter
import models.CloneItem
import app.reflect.ViewFinder
import cloning.CloneClickHandler
import com.elvizo.transfer.smartswitch.utils.App
import prefs.PrefsHelper
import androidx.navigation.fragment.findNavController
import adhost.AdHostActivity
import status.AdStatus
import kotlinx.coroutines.launch

/**
 * Implements the ad and reward callback interfaces so the interstitial host and the purchase
 * controllers can hand a result back to this fragment; every such result leads to
 * navigateByAction.
 */
class CloneFragment : Fragment(), View.OnClickListener,
    CloneClickHandler, TimeBaseAdCallback, RewardClosedCallback,
    RewardMessageCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * observers and callbacks that may run later read it with ?. for that reason.
     */
    @JvmField
    var binding: CloneFragmentBinding? = null
    /**
     * Assigned in onAttach by casting the context, so a host that is not an Activity throws
     * ClassCastException, and a read before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * Activity-scoped, so loadingState outlives this fragment's view; LiveData hands its current
     * value to each new observer, which is why navigateByAction resets it to false.
     */
    private val adViewModel: MediaViewModel by activityViewModels()
    /**
     * Activity-scoped, so the loaded media lists and the selection are shared with other fragments
     * of the same activity and survive view recreation.
     */
    val cloneViewModel: CloneViewModel by activityViewModels()
    @JvmField
    var adapter: StepItemAdapter? = null
    @JvmField
    var items: ArrayList<CloneItem>? = null
    @JvmField
    var selectedCount = 0
    /**
     * Action saved by onClosed or onAdLoaded and run by the loadingState observer; an empty or
     * unknown value matches no branch in navigateByAction and does nothing.
     */
    var pendingAction: String = ""
    private val adCallback: (String) -> Unit = { action ->
        navigateByAction(action)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }
    /**
     * The action runs only when AdStatus reports the rewarded ad was watched to the end; the flag
     * is cleared first so a later close without completion does not pass. Otherwise only a toast
     * is shown and the action is dropped.
     */
    override fun onClosed(value: String) {
        AdHostActivity.dismissLoading()
        if (AdStatus.isCompleteAd) {
            Log.i("TAG132", "isCompleteAd: ")
            AdStatus.isCompleteAd = false
            pendingAction = value
            adViewModel.loadingState.value = true
        } else {
            Toast.makeText(activity, activity.getString(R.string.watch_full_ad), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onMessage(s: String?) {
        showPurchaseDialog(s)
    }

    /**
     * Same hand-off as a completed reward: store the action and let the loadingState observer run
     * it.
     */
    override fun onAdLoaded(value: String) {
        pendingAction = value
        adViewModel.loadingState.value = true
    }

    /**
     * Runs the action at once instead of going through loadingState.
     */
    override fun onAdClosed(value: String) {
        navigateByAction(value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = CloneFragmentBinding.inflate(layoutInflater, container, false)
        binding = fragmentBinding

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        // Dropping binding first means later callbacks find null instead of a detached view;
        // selectedCount goes back to 0 to match the unselected rows built in the next
        // onViewCreated.
        binding = null
        super.onDestroyView()
        selectedCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Purchased users see neither premium entry; otherwise the premium button is shown, and
        // premiumClone only when dashboardPremiumRewardControl is 2, keeping its layout visibility
        // for any other value.
        if (App.container.appPurchased) {
            binding?.premium?.visibility = View.GONE
            binding?.premiumClone?.visibility = View.GONE
        } else {
            if (App.container.dashboardPremiumRewardControl == 2) {
                binding?.premiumClone?.visibility = View.VISIBLE
            }
            binding?.premium?.visibility = View.VISIBLE
        }
        items = ArrayList()
        // The !! throws if the shared preferences have not been set up.
        val preferences = App.container.sharedPreferences!!
        val cloneFileChoiceAd = preferences.getInt("cloneFileChoiceAd", 0)
        // Every ad option comes from preference keys prefixed cloneFile, with 0, false or an empty
        // string when a key is missing; the binding!! calls hold because onCreateView has already
        // set binding.
        NativeAndBannerAds.loadNativeAd(
            activity,
            "CloneFile",
            cloneFileChoiceAd,
            binding?.nativeLayoutBottom?.root!!,
            binding!!.nativeLayoutBottom.nativeAdLarge,
            (binding!!.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            binding!!.nativeLayoutBottom.nativeAd,
            (binding!!.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            binding!!.nativeLayoutBottom.banner,
            (binding!!.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            preferences.getString("cloneFileBannerAd", "").toString(),
            preferences.getString("cloneFileNativeAd", "").toString(),
            preferences.getInt("cloneFileNatCTAHeight", 0),
            preferences.getInt("cloneFileNatCTASize", 0),
            preferences.getBoolean("cloneFileAdClickAble", false),
            preferences.getString("cloneFileNatTxtColor", "").toString(),
            preferences.getString("cloneFileNatBtnColor", "").toString(),
            preferences.getBoolean("cloneFileShowAdLoading", false),
            preferences.getInt("cloneFileAdRefresh", 0)
        )

        // All four buttons share onClick, which tells them apart by comparing the clicked view.
        binding?.transfer?.setOnClickListener(this)
        binding?.backIcon?.setOnClickListener(this)
        binding?.htu?.setOnClickListener(this)
        binding?.premium?.setOnClickListener(this)

        // The adapter gets the items in insertion order, which follows the numeric field: a row's
        // position is its type minus one.
        items?.add(
            CloneItem(
                activity.getString(R.string.photos),
                1,
                R.drawable.clone_image
            )
        )
        items?.add(
            CloneItem(
                activity.getString(R.string.Videos),
                2,
                R.drawable.clone_video
            )
        )

        items?.add(
            CloneItem(
                activity.getString(R.string.Audios),
                3,
                R.drawable.clone_music
            )
        )
        items?.add(
            CloneItem(
                activity.getString(R.string.Documents),
                4,
                R.drawable.clone_document
            )
        )

        // Set on every view creation, before the user has picked anything.
        cloneViewModel.pendingTransfer.value = true
        PrefsHelper.logEvent(activity, "clone_screen")
        // Writes the list size into the type 1 row (a null list counts as 0) and redraws all rows;
        // LiveData delivers only once the view lifecycle is started, and by then adapter has been
        // assigned below.
        cloneViewModel.photoItems.observe(viewLifecycleOwner) {
            items?.firstOrNull { row -> row.type == 1 }?.count = it?.size ?: 0
            adapter?.notifyDataSetChanged()
        }


        // Loads only when the list is null or empty, so returning here reuses the shared lists,
        // while a category with no files is queried again on each visit; lifecycleScope follows
        // the fragment, not its view.
        if (cloneViewModel.photoItems.value.isNullOrEmpty()) {
            lifecycleScope.launch {
                cloneViewModel.loadPhotos(activity)
            }
        }

        // Videos follow the photo pattern and write into the type 2 row.
        cloneViewModel.videoItems.observe(viewLifecycleOwner) {
            items?.firstOrNull { row -> row.type == 2 }?.count = it?.size ?: 0
            adapter?.notifyDataSetChanged()
        }


        if (cloneViewModel.videoItems.value.isNullOrEmpty()) {
            lifecycleScope.launch {
                cloneViewModel.loadVideos(activity)
            }
        }
        // Audios write into the type 3 row.
        cloneViewModel.audioItems.observe(viewLifecycleOwner) {
            items?.firstOrNull { row -> row.type == 3 }?.count = it?.size ?: 0
            adapter?.notifyDataSetChanged()
        }
        if (cloneViewModel.audioItems.value.isNullOrEmpty()) {
            lifecycleScope.launch {
                cloneViewModel.loadAudios(activity)
            }
        }
        // Documents come from fileItems, are loaded by loadDocs and write into the type 4 row.
        cloneViewModel.fileItems.observe(viewLifecycleOwner) {
            items?.firstOrNull { row -> row.type == 4 }?.count = it?.size ?: 0
            adapter?.notifyDataSetChanged()
        }
        if (cloneViewModel.fileItems.value.isNullOrEmpty()) {
            lifecycleScope.launch {
                cloneViewModel.loadDocs(activity)
            }
        }

        // A GridLayoutManager with span 1 lays the rows out as a single column.
        binding?.recyclerView?.also {
            adapter = StepItemAdapter(
                items ?: emptyList<CloneItem>(),
                this,
                activity
            )
            it.layoutManager = GridLayoutManager(activity, 1)
            it.adapter = adapter
        }

        // Shows how many files are selected, kept up to date with the selection.
        cloneViewModel.selectedItems.observe(viewLifecycleOwner) {
            binding?.counter?.text = (it?.size ?: 0).toString()
        }
        // Runs the stored action once the ad flow reports it may continue.
        adViewModel.loadingState.observe(viewLifecycleOwner) { isReady ->
            if (isReady == true) {
                // Only true starts an action; navigateByAction sets loadingState back to false,
                // which fires this observer once more with false and does nothing.
                navigateByAction(pendingAction)
            }
        }
        // Back is tied to the view lifecycle and goes through the interstitial flow as
        // "backPress", which ends in popBackStack inside navigateByAction; while this callback is
        // enabled, system back never pops directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showShareDialog("backPress")
                }
            }
        )
    }


    /**
     * Transfer needs Wi-Fi first and then skips ads for purchased users; otherwise
     * dashboardPremiumRewardControl 0 or 1 shows the interstitial and any other value, e.g. 2,
     * opens the purchase dialog chooser.
     */
    override fun onClick(view: View?) {
        binding?.apply {
            // Compares the clicked view against the binding's views, so a view not listed here
            // does nothing.
            when (view) {
                transfer -> {
                    val connMgr =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isConnected = false
                    // On Q and later, only an active network with Wi-Fi transport counts. Below Q,
                    // the connected active network must be of the Wi-Fi type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val network = connMgr.activeNetwork
                        val capabilities = connMgr.getNetworkCapabilities(network)
                        isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    } else {
                        @Suppress("DEPRECATION")
                        isConnected =
                            connMgr.activeNetworkInfo?.isConnected == true &&
                                connMgr.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
                    }

                    if (isConnected) {
                        if (App.container.appPurchased) {
                            navigateByAction("transfer")
                        } else {
                            when (App.container.dashboardPremiumRewardControl) {
                                0, 1 -> showShareDialog("transfer")
                                else -> showPurchaseDialog("transfer")
                            }
                        }
                    } else {
                        // Without Wi-Fi, neither an ad nor a purchase dialog is shown.
                        showWifiPermissionDialog()
                    }
                }

                backIcon -> {
                    showShareDialog("backPress")

                }

                htu -> {
                    showShareDialog("howToUse")
                }

                // The premium screen opens without the ad flow; purchased users only get a toast.
                premium -> {
                    if (!App.container.appPurchased) {
                        navigateByAction("premium")
                    } else {
                        Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    /**
     * Every action path lands here. loadingState is reset first so a stored true is not replayed
     * when the view is recreated. Navigation happens only while the fragment is added, visible and
     * still the current destination, so a late or repeated callback cannot navigate twice or from
     * another screen. Any exception is printed and swallowed, leaving the user on this screen.
     */
    fun navigateByAction(action: String) {
        adViewModel.loadingState.value = false
        try {
            if (isAdded && isVisible) {
                val navController = findNavController()

                // The action ids start at cloneFragment; Navigation throws
                // IllegalArgumentException when an action is not found from the current
                // destination.
                if (navController.currentDestination?.id == R.id.cloneFragment) {
                    when (action) {
                        "backPress" -> {
                            navController.popBackStack()
                        }
                        "transfer" -> {
                            // The transfer screen receives isSend set to true on this path and on
                            // the "transfered" path alike.
                            val bundle = Bundle().apply {
                                putBoolean("isSend", true)
                            }
                            navController.navigate(
                                R.id.action_cloneFragment_to_transferFragment,
                                bundle,
                                null
                            )
                        }

                        "howToUse" -> {
                            navController.navigate(R.id.action_cloneFragment_to_howToUseFragment, null, null)
                        }
                        "premium" -> {
                            ViewFinder.openPremium(navController, "toolBar")
                        }
                        "transfered" -> {
                            val connMgr =
                                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            var isConnected = false
                            // Same Wi-Fi test as onClick: from Q the active network's transport is
                            // checked, earlier versions check the network info type.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val network = connMgr.activeNetwork
                                val capabilities = connMgr.getNetworkCapabilities(network)
                                isConnected =
                                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                            } else {
                                @Suppress("DEPRECATION")
                                isConnected =
                                    connMgr.activeNetworkInfo?.isConnected == true &&
                                        connMgr.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
                            }

                            if (isConnected) {

                                if (App.container.doActionOnClose) {
                                    val bundle = Bundle().apply {
                                        putBoolean("isSend", true)
                                    }
                                    navController.navigate(
                                        R.id.action_cloneFragment_to_transferFragment,
                                        bundle,
                                        null
                                    )
                                }
                            } else {
                                showWifiPermissionDialog()
                            }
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

    /**
     * Chooses the offer by premiumForDbClone. The values 5, 6 and 7 each build a dialog around a
     * different layout and hand its views to a controller, along with "clone", the source action,
     * this fragment and lifecycleScope. Any other value navigates to a premium screen of that type
     * instead.
     */
    private fun showPurchaseDialog(from: String?) {
        when (App.container.premiumForDbClone) {
            5 -> {
                val dialog = Dialog(activity)
                // The title feature has to be requested before setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back presses and outside taps don't dismiss it.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.free_trial_dialog)
                val window = dialog.window
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.CENTER)
                // The transparent window background lets the layout's own shape show at full
                // width.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val purchasePrice = dialog.findViewById<AppCompatTextView>(R.id.trailPrice)
                val purchaseAction = dialog.findViewById<LottieAnimationView>(R.id.freeTrialAction)
                val purchaseCross = dialog.findViewById<AppCompatImageView>(R.id.cross)
                // The views are passed by position, so their order must match the controller's
                // parameters.
                PremiumAdDialog(activity, dialog, "clone", purchasePrice, purchaseAction, purchaseCross, from,this, lifecycleScope)
            }

            6 -> {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.seven_day_access_dialog)
                val window = dialog.window
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.CENTER)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The order of these lookups in the call below has to follow PurchaseDialog's
                // parameter order.
                val purchasePrice = dialog.findViewById<AppCompatTextView>(R.id.weeklyOffer)
                val purchaseAction = dialog.findViewById<AppCompatTextView>(R.id.weeklyPrice)
                val purchaseCross = dialog.findViewById<LottieAnimationView>(R.id.sevenDayAction)
                val purchaseAccess = dialog.findViewById<AppCompatImageView>(R.id.cross)
                val purchaseValue = dialog.findViewById<AppCompatTextView>(R.id.subscription)
                val purchaseDays = dialog.findViewById<AppCompatTextView>(R.id.days)
                PurchaseDialog(
                    activity,
                    dialog,
                    "clone",
                    purchaseAction,
                    purchasePrice,
                    purchaseCross,
                    purchaseAccess,
                    from,
                    this,
                    lifecycleScope,
                    purchaseValue,purchaseDays
                )
            }

            7 -> {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.onetime_purchase_dialog)
                val window = dialog.window
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.CENTER)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val purchaseOfferPrice = dialog.findViewById<AppCompatTextView>(R.id.oneTimePrice)
                val purchaseValue = dialog.findViewById<LottieAnimationView>(R.id.fullAccess)
                val purchaseIcon = dialog.findViewById<AppCompatImageView>(R.id.cross)

                // Same positional hand-off, with three views for this layout.
                AdDialogController(
                    activity,
                    dialog,
                    "clone",
                    purchaseOfferPrice,
                    purchaseValue,
                    purchaseIcon,
                    from,
                    this,
                    lifecycleScope
                )
            }

            else -> {
                // Any other value, including 0, skips the dialogs and passes the value itself,
                // with an empty source, to navigateToPremiumType.
                val navController = findNavController()
                ViewFinder.navigateToPremiumType(
                    navController, "", App.container.premiumForDbClone
                )
            }
        }
    }

    /**
     * All ad-gated actions pass through here. Results come back through adCallback, or through
     * onClosed, onAdLoaded and onAdClosed on this fragment, and each of these
     * ends in navigateByAction.
     */
    private fun showShareDialog(from: String) {
        // The source action goes in as from and comes back as the value of whichever callback
        // fires, which passes it on to navigateByAction; the host activity supplies the context.
        AdHostActivity().apply {
            showInterstitial(
                from,
                this@CloneFragment.activity,
                App.container.timeBaseInterstitial,
                App.container.timeBaseInterstitialLoading,
                this@CloneFragment,
                this@CloneFragment,
                "showOthers"
            )
        }

    }

    /**
     * A row tap picks (or, when picked, unpicks) every item of its kind: the row's mark and the
     * counter follow, and the items go to (or leave) the selection.
     */
    override fun onCloneItemClick(item: CloneItem, position: Int) {
        // Worked: a photos row with count 12, unselected. The first tap selects it and takes
        // selectedCount from 0 to 12; a second tap clears it and takes 12 off again.
        val isSelected = !item.selected
        if (isSelected) {
            // Selecting goes through items[position], so position must index the same list the
            // adapter shows; deselecting changes the tapped item directly.
            toggleItemSelection(this, true, item.count, position)
        } else {
            item.selected = false
            selectedCount -= item.count
        }
        // These strings must match the branches of transferCategory exactly; any type other than 1
        // to 3 counts as documents.
        val type = when (item.type) {
            1 -> "Photos"
            2 -> "Videos"
            3 -> "Audios"
            else -> "Docs"
        }
        transferCategory(this, type, isSelected)
        // Only this row is redrawn; the counter follows selectedItems in the view model.
        adapter?.notifyItemChanged(position)
    }

    /**
     * Unlike the purchase dialogs, this one is cancelable and is shown here; Yes dismisses it
     * first and then opens the system Wi-Fi settings screen.
     */
    private fun showWifiPermissionDialog() {
        val wifiDialog = Dialog(activity)
        wifiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        wifiDialog.setCancelable(true)
        wifiDialog.setContentView(R.layout.wifi_permission)
        val window = wifiDialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val yesBtn = wifiDialog.findViewById<CardView>(R.id.yesBtn)
        yesBtn?.setOnClickListener {
            wifiDialog.dismiss()
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        wifiDialog.show()
    }

    companion object {
        const val INITIAL_FLAG = 0


        // True when the list has entries and none of them is selected.
        @JvmStatic
        fun hasSelectedItems(
            fragment: CloneFragment,
            list: ArrayList<CloneItem>?
        ): Boolean {
            return !list.isNullOrEmpty() && list.none { it.selected }
        }

        /**
         * Acts only when isSelected is true; with false it leaves the row and the count alone, so
         * deselection stays in onCloneItemClick. The non-empty check does not cover a position
         * past the end, where ArrayList.get throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun toggleItemSelection(
            fragment: CloneFragment,
            isSelected: Boolean,
            count: Int,
            position: Int
        ) {
            if (fragment.items?.isNotEmpty() == true) {
                fragment.items?.get(position)?.apply {
                    if (isSelected) {
                        selected = true
                        fragment.selectedCount += count
                    }
                }
            }
        }

        @JvmStatic
        fun transferCategory(
            fragment: CloneFragment,
            type: String,
            isSelected: Boolean
        ) {
            // Maps the category name to its list and to the view-model function that applies the
            // check state across that list; an unknown name, or a null or empty list, does
            // nothing. The work runs in viewModelScope, so it continues after this view is gone
            // and stops only when the view model is cleared.
            when (type) {
                "Videos" -> {
                    val list = fragment.cloneViewModel.videoItems.value
                    if (!list.isNullOrEmpty()) {
                        fragment.cloneViewModel.viewModelScope.launch {
                            fragment.cloneViewModel.dispatchVideoChecked(
                                list,
                                isSelected
                            )
                        }


                    }
                }

                "Photos" -> {
                    val list = fragment.cloneViewModel.photoItems.value
                    if (!list.isNullOrEmpty()) {
                        fragment.cloneViewModel.viewModelScope.launch {
                            fragment.cloneViewModel.applyCheckState(
                                list,
                                isSelected
                            )
                        }


                    }
                }

                "Docs" -> {
                    val list = fragment.cloneViewModel.fileItems.value
                    if (!list.isNullOrEmpty()) {
                        fragment.cloneViewModel.viewModelScope.launch {
                            fragment.cloneViewModel.observeFilesAction(
                                list,
                                isSelected
                            )
                        }


                    }
                }

                "Audios" -> {
                    val list = fragment.cloneViewModel.audioItems.value
                    if (!list.isNullOrEmpty()) {
                        fragment.cloneViewModel.viewModelScope.launch {
                            fragment.cloneViewModel.dispatchAudioChecked(
                                list,
                                isSelected
                            )
                        }
                    }
                }
            }
        }


    }
}
