/*
 * Shows a storage breakdown screen: a list of five category rows (Apps, Images, Videos, Audios,
 * Document), a used-of-total storage line, a native ad and toolbar buttons. onCreateView binds the
 * layout into `binding`, and onViewCreated loads the ad, seeds the rows, subscribes the row
 * observers to the shared view models and starts StorageLoader to fill them in. Toolbar clicks and
 * back presses reach handleAction, which navigates only while this fragment is the current
 * destination. Back presses first go through an interstitial via showOthersDialog, and onAdLoaded
 * and onAdClosed carry the ad's result back into the fragment.
 */
package com.elvizo.transfer.smartswitch.fragments.detailStorage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.utils.App
import app.binding.CloneFragmentBinding
import app.binding.MultiLayoutBinding
import prefs.PrefsHelper
import adhost.AdHostActivity
import kotlinx.coroutines.launch
import app.storage.detail.StorageAdapter
import app.storage.detail.StorageClickListener
import app.storage.detail.StorageItemObserver
import app.storage.detail.StorageDetailLoadCoroutine as StorageLoader
import app.selection.suspending
import app.storage.detail.StorageModel
import app.reflect.ViewFinder
import app.selection.CloneViewModel
import app.selection.MediaViewModel
import java.text.DecimalFormat
import java.util.ArrayList

class StorageDetailFragment : Fragment(), TimeBaseAdCallback {
    /**
     * Null until onCreateView assigns it; onViewCreated reads it after that, so the order of these
     * two lifecycle calls matters.
     */
    var binding: CloneFragmentBinding? = null

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    /**
     * Created in onViewCreated, so it exists only once the view has been built.
     */
    lateinit var storageAdapter: StorageAdapter

    private var decimalFormat: DecimalFormat? = null
    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val storageViewModel: MediaViewModel by activityViewModels()
    val scanViewModel: CloneViewModel by activityViewModels()
    @JvmField
    val storageItems = ArrayList<StorageModel>()

    @JvmField
    var selectedOption: String = ""

    /**
     * Forwards any action string straight to handleAction.
     */
    private val fragmentCallback: (String) -> Unit = { action ->
        handleAction(action)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host context to be an Activity; any other context throws ClassCastException
        // here.
        activity = context as Activity
    }

    override fun onAdLoaded(value: String) {
        // Keeps the value and raises loadingState; handleAction lowers it again on its next call.
        selectedOption = value
        storageViewModel.loadingState.postValue(true)
    }

    override fun onAdClosed(value: String) {
        handleAction(value)
    }

    /**
     * Clears loadingState first, then acts only if the fragment is added and visible and the
     * NavController's current destination is storageDetailFragment. For example, a second
     * "backPress" that arrives after navigateUp has already left this screen finds another
     * destination and does nothing. Unknown action strings fall into the empty else branch.
     */
    fun handleAction(action: String) {
        // Reset loading state
        storageViewModel.loadingState.postValue(false)
        if (isAdded && isVisible) {
            try {
                val navController = findNavController()
                val currentDestinationId = navController.currentDestination?.id
                if (currentDestinationId == R.id.storageDetailFragment) {
                    when (action) {
                        "backPress" -> {
                            navController.navigateUp()
                        }

                        "htu" -> {
                            // navigate throws IllegalArgumentException if the action is not
                            // reachable from the current destination; the catch below only prints
                            // it.
                            navController.navigate(
                                R.id.action_storageDetailFragment_to_howToUseFragment,
                                null, null
                            )
                        }

                        "premium" -> {
                            val application = App.container
                            // Opens the premium screen only for users without a purchase;
                            // purchasers get a toast instead.
                            if (!PrefsHelper.getInstance().appPurchased) {
                                ViewFinder.openPremium(navController, "toolBar")
                            } else {
                                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        else -> {

                        }
                    }
                }
            } catch (e: NullPointerException) {
                // Every exception from the navigation calls is printed and swallowed, so the
                // fragment stays on screen instead of crashing.
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun showOthersDialog(category: String) {
        // This fragment, which implements TimeBaseAdCallback, is passed twice along with the two
        // time-base interstitial preferences.
        val adHostActivity = AdHostActivity()
        val application = App.container
        adHostActivity.showInterstitial(
            category,
            activity,
            PrefsHelper.getInstance().timeBaseInterstitial,
            PrefsHelper.getInstance().timeBaseInterstitialLoading,
            this,
            this,
            "showOthers"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the fragment's own layoutInflater, attached to nothing yet so the
        // framework can add it to container.
        val view =
            layoutInflater.inflate(R.layout.fragment_starge_detail, container, false)

        // Every required view must be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val adsLayout = view.findViewById<ConstraintLayout>(R.id.adsLayout) ?: missingView(R.id.adsLayout)
        val appbarTitle = view.findViewById<AppCompatTextView>(R.id.appbarTitle) ?: missingView(R.id.appbarTitle)
        val available = view.findViewById<ConstraintLayout>(R.id.available) ?: missingView(R.id.available)
        val backBtn = view.findViewById<AppCompatImageView>(R.id.backBtn) ?: missingView(R.id.backBtn)
        val category = view.findViewById<ConstraintLayout>(R.id.category) ?: missingView(R.id.category)
        val freeSpace = view.findViewById<AppCompatTextView>(R.id.freeSpace) ?: missingView(R.id.freeSpace)
        val htu = view.findViewById<AppCompatImageView>(R.id.htu) ?: missingView(R.id.htu)
        val mainH = view.findViewById<AppCompatTextView>(R.id.mainH) ?: missingView(R.id.mainH)
        val bottomNativeAdLayout = view.findViewById<View>(R.id.nativeLayoutBottom) ?: missingView(R.id.nativeLayoutBottom)
        // Wraps the bottom ad container so its ad slots can be reached through multiLayout in
        // onViewCreated.
        val multiLayout = MultiLayoutBinding.bindAdsLayout(bottomNativeAdLayout)
        val premium = view.findViewById<AppCompatImageView>(R.id.premium) ?: missingView(R.id.premium)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: missingView(R.id.recyclerView)
        val storageUsed = view.findViewById<AppCompatTextView>(R.id.title) ?: missingView(R.id.title)
        val toolbar = view.findViewById<ConstraintLayout>(R.id.toolbar) ?: missingView(R.id.toolbar)

        // The layout root must be a ConstraintLayout; any other root throws ClassCastException on
        // this cast.
        binding = CloneFragmentBinding(
            view as ConstraintLayout,
            backBtn,
            category,
            freeSpace,
            htu,
            multiLayout,
            premium,
            recyclerView,
            storageUsed
        )

        return view as ConstraintLayout
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val appPref = PrefsHelper.getInstance()
        val viewBinding = binding
        // Throws if PrefsHelper has no prefs yet. All ad settings below are read under "storages…"
        // keys, with 0, "", or false when a key is absent.
        val preferences = appPref.prefs!!
        NativeAndBannerAds.loadNativeAd(
            activity,
            "Storage",
            preferences.getInt("storagesChoiceAd", 0),
            viewBinding?.multiLayout?.root!!,
            viewBinding!!.multiLayout.nativeAdLarge,
            (viewBinding.multiLayout.langBinding as PlaceholderBinding).root,
            viewBinding.multiLayout.nativeAd,
            (viewBinding.multiLayout.nativeAdBinding as PhotoItemBinding).root,
            viewBinding.multiLayout.banner,
            (viewBinding.multiLayout.nativeLangText as PlaceholderBinding).root,
            preferences.getString("storagesBannerAd", "").toString(),
            preferences.getString("storagesNativeAd", "").toString(),
            preferences.getInt("storagesNatCTAHeight", 0),
            preferences.getInt("storagesNatCTASize", 0),
            preferences.getBoolean("storagesAdClickAble", false),
            preferences.getString("storagesNatTxtColor", "").toString(),
            preferences.getString("storagesNatBtnColor", "").toString(),
            preferences.getBoolean("storagesShowAdLoading", false),
            preferences.getInt("storagesAdRefresh", 0)
        )
        PrefsHelper.logEvent(activity, "storage_details")

        // Clearing first keeps the list at five rows when the view is recreated, because this list
        // is a field that outlives the view.
        storageItems.apply {
            clear()
            // Placeholder entries with zero values
            add(StorageModel(0, 0L, "Apps"))
            add(StorageModel(0, 0L, "Images"))
            add(StorageModel(0, 0L, "Videos"))
            add(StorageModel(0, 0L, "Audios"))
            add(StorageModel(0, 0L, "Document"))
        }

        val listBinding = binding
        storageAdapter = StorageAdapter(activity)
        val layoutManager = LinearLayoutManager(activity)
        listBinding?.recyclerView?.layoutManager = layoutManager
        listBinding?.recyclerView?.adapter = storageAdapter
        storageAdapter.submitList(storageItems)

        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and re-added on the next onViewCreated.
        storageViewModel.loadingState.observe(viewLifecycleOwner, StorageItemObserver(this, 0)) // Observer tag 0 for loadingState
        scanViewModel.appsStorage.observe(viewLifecycleOwner, StorageItemObserver(this, 1)) // Observer tag 1 for the Apps row
        scanViewModel.imagesStorage.observe(viewLifecycleOwner, StorageItemObserver(this, 2)) // Observer tag 2 for the Images row
        scanViewModel.videosStorage.observe(viewLifecycleOwner, StorageItemObserver(this, 3)) // Observer tag 3 for the Videos row
        scanViewModel.audiosStorage.observe(viewLifecycleOwner, StorageItemObserver(this, 4)) // Observer tag 4 for the Audios row
        scanViewModel.documentsStorage.observe(viewLifecycleOwner, StorageItemObserver(this, 5)) // Observer tag 5 for the Document row


        // Text view showing used and total storage
        val storageUsed = binding?.freeSpace

        try {
            decimalFormat = DecimalFormat("#.##")
            val iFreeSpace: Float

            // Sums the system partition and the external storage directory into one figure.
            val intStorage = StatFs(Environment.getRootDirectory().absolutePath)
            val extInternalStorage = StatFs(Environment.getExternalStorageDirectory().absolutePath)

            // Bytes are converted to whole megabytes with Long division, so any fraction of a
            // megabyte is dropped. Example: 1,000,000 blocks × 4,096 bytes = 4,096,000,000 bytes,
            // giving 3,906 MB.
            val nTotalInt = (intStorage.blockCountLong * intStorage.blockSizeLong / (1024 * 1024))
            val nFreeSpaceInt = (intStorage.availableBlocksLong * intStorage.blockSizeLong / (1024 * 1024))
            val nTotalExt = (extInternalStorage.blockCountLong * extInternalStorage.blockSizeLong / (1024 * 1024))
            val nFreeSpaceExt = (extInternalStorage.availableBlocksLong * extInternalStorage.blockSizeLong / (1024 * 1024))

            // Megabytes become gigabytes as a Float. Example: 3,906 / 1024 ≈ 3.81.
            val nTotal = (nTotalInt + nTotalExt) / 1024f
            val nFree = (nFreeSpaceInt + nFreeSpaceExt) / 1024f
            // Total minus free gives the used amount, which is shown first in the text.
            iFreeSpace = nTotal - nFree
            val Ufree = nTotal

            // Only update if storageUsed is not null
            storageUsed?.text = StringBuilder().apply {
                // The used amount is shown with up to two decimals. Example: 64 GB total and 20.5
                // GB free gives "43.5 GB", then the of string, then "64 GB" from Ufree.toInt(),
                // then the used string.
                append(String.format("%s GB", decimalFormat!!.format(iFreeSpace))).append(' ')
                append(activity.getString(R.string.of)).append(' ')
                append(String.format("%s GB", decimalFormat!!.format(Ufree.toInt()))).append(' ')
                append(activity.getString(R.string.used))
            }.toString()

        } catch (exception: java.lang.IllegalArgumentException) {
            exception.printStackTrace()
        } catch (exception: java.lang.IllegalAccessException) {
            exception.printStackTrace()
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        } catch (exception: RuntimeException) {
            exception.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Start loading storage details
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed, not when only its view is.
            StorageLoader(this@StorageDetailFragment, null).suspending<Unit>()(this)
        }

        val application = App.container
        // The premium button is shown only to users without a purchase.
        if (PrefsHelper.getInstance().appPurchased) {
            binding?.premium?.visibility = View.GONE
        } else {
            binding?.premium?.visibility = View.VISIBLE
        }
        binding?.premium?.setOnClickListener(StorageClickListener(this, 0)) // Click listener tag 0 for premium
        // Bound to viewLifecycleOwner so the callback is dropped with the view. Back presses go
        // through the interstitial rather than popping the back stack directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showOthersDialog("backPress")
                }
            }
        )
        binding?.backBtn?.setOnClickListener(StorageClickListener(this, 1)) // Click listener tag 1 for backBtn
        binding?.htu?.setOnClickListener(StorageClickListener(this, 2)) // Click listener tag 2 for htu

    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

}
