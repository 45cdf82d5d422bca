package viewmodel

import androidx.lifecycle.ViewModelStore
import fragment.FragmentUtils
import lazy.LazyValue

// variant selects among merged suppliers; every variant yields the same store
class ViewModelStoreSupplier(private val owner: LazyValue, private val variant: Int) :
  Function0<ViewModelStore> {

  fun viewModelStore(): ViewModelStore {
    return FragmentUtils.findViewModelStoreOwner(owner).viewModelStore
  }

  /**
   * The owner is resolved on every call rather than cached, so each invocation reads the current
   * store.
   */
  override fun invoke(): ViewModelStore {
    return viewModelStore()
  }
}
