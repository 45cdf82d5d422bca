package clicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base of a screen that holds its state in [stateFlow]: inflates [layoutId], and on its first
 * creation (not on a restore) starts [connectToPeer] in the fragment's lifecycle scope.
 */
abstract class AdClosedCallback<State>(defaultState: State) : Fragment() {

    abstract val layoutId: Int

    val stateFlow = MutableStateFlow(defaultState)

    /** The fragment's lifecycle scope, for the steps that launch from outside the fragment. */
    val scope: CoroutineScope
        get() = lifecycleScope

    abstract fun connectToPeer(lifecycleScope: CoroutineScope)

    /** Atomic: the transfer's threads (progress, speed, file ends) update the state at the same time. */
    fun updateState(update: (State) -> State) {
        // update reruns the function when another thread changed the state first, so the function
        // must have no side effects.
        stateFlow.update(update)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on a restore, so a recreated screen does not connect to the peer a
        // second time.
        if (savedInstanceState == null) {
            connectToPeer(lifecycleScope)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)
}
