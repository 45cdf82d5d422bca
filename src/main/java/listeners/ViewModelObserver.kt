package listeners

import androidx.lifecycle.Observer
import com.elvizo.transfer.smartswitch.fragments.success.SuccessFullFragment

/**
 * Watches the success screen's loading state: once the ad has loaded (true), the chosen action
 * goes on.
 */
class ViewModelObserver(private val fragment: SuccessFullFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only kind 0 acts; false, null or non-Boolean values leave the screen waiting.
        if (kind == 0 && value == true) {
            fragment.navigate(fragment.action)
        }
    }
}
