package app.factory

import androidx.lifecycle.ViewModelProvider
import app.sync.TransferRepository
import app.sync.TransferViewModelFactory
import com.elvizo.transfer.smartswitch.utils.App

/**
 * Factory producer of the history screens' TransferViewModel, over the app's one database.
 */
object ViewModelFactoryProducer : () -> ViewModelProvider.Factory {
    /**
     * Builds a new factory and repository on each call. App.database must be set by then, or !!
     * throws.
     */
    override fun invoke(): ViewModelProvider.Factory =
        TransferViewModelFactory(TransferRepository(App.database!!.getTransferDao()))
}
