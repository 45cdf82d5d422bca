/*
 * Lets a fixed index choose which of three fragment-derived values a parameterless function
 * returns: the host activity's default view-model factory, its view-model store, or the fragment's
 * arguments.
 */
package app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class FragmentLazyGetter(private val fragment: Fragment, private val index: Int) : () -> Any? {
    // The index selects which value of the fragment this provider returns.
    override fun invoke(): Any? = when (index) {
        // Any index in neither list falls through to the arguments; for example 11 and 14 both
        // return getArgs().
        0, 2, 4, 6, 8, 10, 13, 16, 19, 22, 25, 28 -> getFactory()
        1, 3, 5, 7, 9, 12, 15, 18, 21, 24, 27 -> getViewModelStore()
        else -> getArgs()
    }

    fun getArgs(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    /**
     * requireActivity throws when the fragment is not attached, so both activity-scoped getters
     * need an attached fragment.
     */
    fun getFactory(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    fun getViewModelStore(): ViewModelStore = fragment.requireActivity().viewModelStore
}
