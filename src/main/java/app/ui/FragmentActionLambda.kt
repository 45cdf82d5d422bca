/*
 * One-argument function objects pair a captured receiver, thisRef, with a kind number that chooses
 * both the branch invoke runs and what thisRef is cast to. The branches cover several jobs:
 * cleanup after a file store finishes, predicates over views and keys, and reconciling a selection
 * with a new option list. Others push a loading flag into the activity's MediaViewModel for one
 * screen per kind, show an onboarding ad for a one-shot event, reduce a transfer session state,
 * queue a client task, or render collection elements. invoke returns the branch's value where
 * there is one and Unit otherwise. onLoadingChanged and reduceState are its helpers for the
 * loading and session kinds.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.onboarding.OnBoardOneFragment
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import prefs.PrefsHelper
import com.elvizo.transfer.smartswitch.fragments.dashboard.DashboardFragment
import com.elvizo.transfer.smartswitch.fragments.detailStorage.StorageDetailFragment
import com.elvizo.transfer.smartswitch.fragments.drawer.DrawerFragment
import com.elvizo.transfer.smartswitch.fragments.exit.ExitFragment
import com.elvizo.transfer.smartswitch.fragments.history.HistoryViewPagerFragment
import com.elvizo.transfer.smartswitch.fragments.installInvite.InviteFragment
import com.elvizo.transfer.smartswitch.fragments.language.LanguageFragment
import com.elvizo.transfer.smartswitch.fragments.linkDevice.InstantLinkTransferFragment
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment
import com.elvizo.transfer.smartswitch.fragments.premium.AllPremiumFragment
import com.elvizo.transfer.smartswitch.fragments.premium.LatestPremiumFragment
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFragment
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumReviewFragment
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumTrialFragment
import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment
import com.elvizo.transfer.smartswitch.fragments.splash.SplashFragment
import com.elvizo.transfer.smartswitch.fragments.success.SuccessFullFragment
import app.selection.Event
import java.util.Optional
import kotlin.jvm.internal.Lambda
import client.ClientTask
import task.TaskExecutor
import task.TaskFinishCallback
import selection.SelectionState
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.proto.Handshake
import app.selection.MediaViewModel
import app.transfer.ConnectedState
import app.transfer.FileTransportState as SessionState
import app.transfer.LogMessage as SessionItem

@Suppress("UNCHECKED_CAST")
class FragmentActionLambda(
    @JvmField val thisRef: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * invoke reaches this only for kinds 26 and 27. Kind 26 replaces the connection status with a
     * ConnectedState built from the captured Handshake and keeps the messages. Any other kind
     * keeps the status and returns the messages as a new list with the captured item appended at
     * the end.
     */
    fun reduceState(state: SessionState): SessionState {
        return when (kind) {
            26 -> SessionState(ConnectedState(thisRef as Handshake), state.messages)
            else -> SessionState(state.connectionStatus, (state.messages as Collection<*>) + (thisRef as SessionItem))
        }
    }

    /**
     * Kinds 5 to 25, skipping 14, each name one screen class. Kind 25 and any unlisted kind land
     * on SuccessFullFragment, so a wrong kind fails with a ClassCastException there.
     */
    fun onLoadingChanged(loading: Boolean) {
        when (kind) {
            5 -> (thisRef as DashboardFragment).viewModel.loadingState.setValue(loading)
            6 -> (thisRef as StorageDetailFragment).viewModel.loadingState.setValue(loading)
            7 -> (thisRef as DrawerFragment).viewModel.loadingState.setValue(loading)
            8 -> (thisRef as ExitFragment).viewModel.loadingState.setValue(loading)
            9 -> (thisRef as HistoryViewPagerFragment).viewModel.loadingState.setValue(loading)
            10 -> (thisRef as InviteFragment).viewModel.loadingState.setValue(loading)
            11 -> (thisRef as LanguageFragment).viewModel.loadingState.setValue(loading)
            12 -> (thisRef as InstantLinkTransferFragment).viewModel.loadingState.setValue(loading)
            13 -> (thisRef as OnBoardFragment).viewModel.loadingState.setValue(loading)
            15 -> (thisRef as AllPremiumFragment).viewModel.loadingState.setValue(loading)
            16 -> (thisRef as LatestPremiumFragment).viewModel.loadingState.setValue(loading)
            17 -> (thisRef as PremiumFeatureOne).viewModel.loadingState.setValue(loading)
            18 -> (thisRef as PremiumFeatureTwo).viewModel.loadingState.setValue(loading)
            19 -> (thisRef as PremiumFragment).viewModel.loadingState.setValue(loading)
            20 -> (thisRef as PremiumReviewFragment).viewModel.loadingState.setValue(loading)
            21 -> (thisRef as PremiumTrialFragment).viewModel.loadingState.setValue(loading)
            22 -> (thisRef as ZenveTraFragment).viewModel.loadingState.setValue(loading)
            23 -> (thisRef as ScannedFragment).viewModel.loadingState.setValue(loading)
            24 -> (thisRef as SplashFragment).viewModel.loadingState.setValue(loading)
            else -> (thisRef as SuccessFullFragment).viewModel.loadingState.setValue(loading)
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-null error is first handed to the store's state as a FinalState. Then, on
                // success and failure alike, the file's absolute path is removed from
                // FileStore.activeFiles. Both activeFiles and lock are class-level, so the removal
                // is serialized with any other code that locks FileStore.lock.
                val e = p1 as Throwable?
                if (e != null) {
                    (thisRef as FileStore).state.f(FinalState(e))
                }
                val lock = FileStore.lock
                val store = thisRef as FileStore
                synchronized(lock) {
                    FileStore.activeFiles.remove(store.file.absolutePath)
                }
            }
            1 -> {
                // Returns true when the view held as the entry's value has a transition name found
                // in the captured collection. A view without a transition name is looked up as
                // null.
                val entry = p1 as Map.Entry<*, *>
                val names = thisRef as Collection<*>
                val value = entry.value as View
                return names.contains(androidx.core.view.ViewCompat.getTransitionName(value))
            }
            2 -> {
                // The steps are: collect the b lists of every value in the map held by h, drop
                // those that also appear in d, and remove what is left from the list in k. The
                // result is true when key is absent from what remains. Example: k holds a, b and
                // c, the b lists give b and c, and d holds c. Then b is excluded and a, c are
                // kept, so key b returns true and key a returns false. minus removes every
                // occurrence.
                val key = p1 as String
                val thisRef = this.thisRef as m2.d0_2
                val visibleKeys = thisRef.d
                val values = (thisRef.h.value as Map<*, *>).values
                val unreadKeys = ArrayList<Any?>()
                for (argument in values) {
                    unreadKeys.addAll((argument as m2.a0_2).b)
                }
                val excludedKeys = unreadKeys.minus(visibleKeys.toSet())
                val entries = (thisRef.k.value as List<*>).minus(excludedKeys.toSet())
                return !entries.contains(key)
            }
            3 -> {
                val entry = p1 as m2.n_2
                return m1.n_2(
                    1,
                    thisRef as o2.k_2,
                    entry
                )
            }
            4 -> {
                // An empty option list clears both the selection and the options. Otherwise the
                // old selection is kept only if it is still one of the options, else the first
                // option is taken: an old selection B with options A, C gives A. The first option
                // must be non-null, since both !! and Optional.of reject null.
                val old_state = p1 as SelectionState
                val options = thisRef as List<Any?>
                val newState: SelectionState
                if (options.isEmpty()) {
                    val empty = Optional.empty<Any?>()
                    newState = SelectionState(empty, emptyList())
                } else {
                    var selected = old_state.selected
                    if (selected.isPresent) {
                        if (!options.contains(selected.get())) {
                            selected = Optional.of(options[0]!!)
                        }
                    } else {
                        selected = Optional.of(options[0]!!)
                    }
                    newState = SelectionState(selected, options)
                }
                return newState
            }
            5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 ->
                onLoadingChanged(p1 as Boolean)
            14 -> {
                val event = p1 as Event
                val content: Any?
                // the event's content is only delivered once
                if (event.handled) {
                    content = null
                } else {
                    // The event is marked handled before its content is read, so a second delivery
                    // of the same Event yields null and shows nothing.
                    event.handled = true
                    content = event.content
                }
                // Content that is not an Int fails this cast. Values 0 and 1 both show the
                // onboarding ad through the fragment's activity and binding, and any other number
                // does nothing.
                val number = content as Int?
                if (number != null) {
                    val v = thisRef as OnBoardOneFragment
                    val intValue = number.toInt()
                    if (intValue != 0) {
                        if (intValue == 1) {
                            val activity: Activity = v.activity
                            NativeAndBannerAds.showOnBoardOneAd(
                                activity,
                                PrefsHelper.getInstance(),
                                v.binding
                            )
                        }
                    } else {
                        val activity: Activity = v.activity
                        NativeAndBannerAds.showOnBoardOneAd(
                            activity,
                            PrefsHelper.getInstance(),
                            v.binding
                        )
                    }
                }
            }
            26, 27 -> {
                return reduceState(p1 as SessionState)
            }
            28 -> {
                // The task is wrapped as the work item with the fixed argument 6, and the finish
                // callback receives this same executor and task.
                val clientTask = p1 as ClientTask
                val thisRef = this.thisRef as TaskExecutor
                thisRef.enqueue(ClientTaskAction(clientTask, 6), TaskFinishCallback(thisRef, clientTask))
            }
            else -> {
                // Renders one element for a collection's text form. An element that is the
                // collection itself prints as "(this Collection)", so rendering a self-containing
                // collection does not recurse.
                val toString = if (p1 === (this.thisRef as Collection<*>)) "(this Collection)" else p1.toString()
                return toString
            }
        }
        // Branches without their own return fall through to here and yield Unit.
        return Unit
    }
}

/** The activity's MediaViewModel, the one each screen's `by activityViewModels()` holds. */
private val Fragment.viewModel: MediaViewModel
    get() = ViewModelProvider(requireActivity())[MediaViewModel::class.java]
