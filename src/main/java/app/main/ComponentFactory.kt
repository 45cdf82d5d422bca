/*
 * Acts as a zero-argument factory in which the integer kind, fixed at construction, selects what
 * invoke() builds. The companion object holds one shared instance for each kind from 0 to 29.
 * Every invoke() call constructs a fresh object, so nothing is cached here, and callers that need
 * one shared value must keep the result themselves. Several kinds share a helper: kinds 2 to 8 all
 * return a new ViewModelFactoryProducer, kinds 12 and 15 a TransferViewModel, and kinds 13, 14, 16
 * and 17 and any unmatched kind an AtomicReference.
 */
package app.main

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.ViewModelProvider
import app.actions.PresenterAction
import app.core.AppState
import app.offer.OfferFragmentPresenter
import app.factory.ViewModelFactoryProducer
import app.network.NotExecuteState
import app.sync.TransferRepository
import app.sync.TransferViewModel
import com.elvizo.transfer.smartswitch.utils.App
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

class ComponentFactory(val kind: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a new ViewModelFactoryProducer on each call, so the seven kinds routed here differ
     * only in which companion instance invokes it.
     */
    fun createStore(): ViewModelProvider.Factory =
        ViewModelFactoryProducer()

    /**
     * Wraps the database's transfer DAO in a TransferRepository and builds the view model directly
     * on it. App.database must already be set, because the !! throws NullPointerException
     * otherwise.
     */
    fun createViewModel(): TransferViewModel {
        val repository = TransferRepository(App.database!!.getTransferDao())
        if (!TransferViewModel::class.java.isAssignableFrom(TransferViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return TransferViewModel(repository)
    }

    fun newQueue(): LinkedBlockingDeque<Any?> = LinkedBlockingDeque()

    /**
     * Kinds 13, 14, 16 and 17 start with a null reference, and every other kind that reaches here
     * starts at NotExecuteState.INSTANCE. For example, kind 29 (lastQueue) yields
     * AtomicReference(NotExecuteState.INSTANCE).
     */
    fun newReference(): AtomicReference<Any?> = when (kind) {
        13, 14, 16, 17 -> AtomicReference(null)
        else -> AtomicReference(NotExecuteState.INSTANCE)
    }

    override fun invoke(): Any? = when (kind) {
        // The request lists both Wi-Fi and Ethernet transports, so a network offering either one
        // satisfies it.
        0 -> NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build()
        // Each call returns a new, unlocked mutex, so kinds 1 and 18 never share a lock.
        1 -> Mutex(false)
        2 -> createStore()
        3 -> createStore()
        4 -> createStore()
        5 -> createStore()
        6 -> createStore()
        7 -> createStore()
        8 -> createStore()
        9 -> NativeAndBannerAds()
        10 -> NativeAndBannerAds()
        11 -> AppState()
        12 -> createViewModel()
        13 -> newReference()
        14 -> newReference()
        15 -> createViewModel()
        16 -> newReference()
        17 -> newReference()
        18 -> Mutex(false)
        // Two core threads from the default thread factory.
        19 -> Executors.newScheduledThreadPool(2, Executors.defaultThreadFactory())
        // Exposes the IO dispatcher as a java.util.concurrent.Executor; kinds 20 and 26 both wrap
        // the same dispatcher.
        20 -> Dispatchers.IO.asExecutor()
        21 -> AtomicLong(0L)
        22 -> newQueue()
        23 -> OfferFragmentPresenter(PresenterAction(6))
        24 -> ConcurrentHashMap<Any?, Any?>()
        25 -> newQueue()
        26 -> Dispatchers.IO.asExecutor()
        27 -> AtomicBoolean(false)
        28 -> newQueue()
        else -> newReference()
    }

    /**
     * Each field only pairs a name with a kind number, and what it builds comes from invoke().
     * Field names therefore do not describe the result: adLoader (kind 8), for example, returns a
     * ViewModelFactoryProducer.
     */
    companion object {
        @JvmField
        val networkRequest: ComponentFactory = ComponentFactory(0)

        @JvmField
        val dataSourceStart: ComponentFactory = ComponentFactory(1)

        @JvmField
        val repositoryStore: ComponentFactory = ComponentFactory(2)

        @JvmField
        val dialogState: ComponentFactory = ComponentFactory(3)

        @JvmField
        val referenceCell: ComponentFactory = ComponentFactory(4)

        @JvmField
        val connectionFlow: ComponentFactory = ComponentFactory(5)

        @JvmField
        val storeHolder: ComponentFactory = ComponentFactory(6)

        @JvmField
        val sessionStore: ComponentFactory = ComponentFactory(7)

        @JvmField
        val adLoader: ComponentFactory = ComponentFactory(8)

        @JvmField
        val adHolder: ComponentFactory = ComponentFactory(9)

        @JvmField
        val queueHolder: ComponentFactory = ComponentFactory(10)

        @JvmField
        val streamStore: ComponentFactory = ComponentFactory(11)

        @JvmField
        val gateHolder: ComponentFactory = ComponentFactory(12)

        @JvmField
        val outbox: ComponentFactory = ComponentFactory(13)

        @JvmField
        val lockFlag: ComponentFactory = ComponentFactory(14)

        @JvmField
        val cacheHolder: ComponentFactory = ComponentFactory(15)

        @JvmField
        val addressCell: ComponentFactory = ComponentFactory(16)

        @JvmField
        val scheduler: ComponentFactory = ComponentFactory(17)

        @JvmField
        val sharedLoop: ComponentFactory = ComponentFactory(18)

        @JvmField
        val requestLoop: ComponentFactory = ComponentFactory(19)

        @JvmField
        val threadPool: ComponentFactory = ComponentFactory(20)

        @JvmField
        val counter: ComponentFactory = ComponentFactory(21)

        @JvmField
        val queueCounter: ComponentFactory = ComponentFactory(22)

        @JvmField
        val timerStore: ComponentFactory = ComponentFactory(23)

        @JvmField
        val mapHolder: ComponentFactory = ComponentFactory(24)

        @JvmField
        val newQueueHolder: ComponentFactory = ComponentFactory(25)

        @JvmField
        val executorHolder: ComponentFactory = ComponentFactory(26)

        @JvmField
        val flagHolder: ComponentFactory = ComponentFactory(27)

        @JvmField
        val recentQueue: ComponentFactory = ComponentFactory(28)

        @JvmField
        val lastQueue: ComponentFactory = ComponentFactory(29)
    }
}
