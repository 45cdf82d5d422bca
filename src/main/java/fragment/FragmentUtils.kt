package fragment

import androidx.lifecycle.ViewModelStoreOwner

object FragmentUtils {
    @JvmStatic
    fun findViewModelStoreOwner(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value
}
