/*
 * Supplies view-model creation extras on demand: each invoke resolves the view-model store owner
 * afresh and returns its default extras when that owner provides a default factory.
 */
package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import fragment.FragmentUtils
import lazy.LazyValue

// variant selects among merged suppliers; every variant yields the same extras
class CreationExtrasSupplier(private val owner: LazyValue, private val variant: Int) :
  Function0<CreationExtras> {

  fun creationExtras(): CreationExtras {
    val viewModelStoreOwner = FragmentUtils.findViewModelStoreOwner(owner)
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
      viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
      // Owners without a default factory yield empty extras, never null.
      CreationExtras.Empty
    }
  }

  override fun invoke(): CreationExtras {
    return creationExtras()
  }
}
