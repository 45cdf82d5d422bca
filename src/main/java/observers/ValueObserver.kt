package observers

import androidx.lifecycle.Observer

/**
 * LiveData observer that hands each value to its callback; kind says which screen built it.
 */
class ValueObserver(val kind: Int, private val callback: (Nothing) -> Any?) : Observer<Any?> {
    /**
     * A (Nothing) parameter can take no argument, hence the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (callback as (Any?) -> Any?).invoke(value)
    }
}
