package app.transfer

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import flows.ConnectionStateFlow

private suspend fun TransporterFragment.observeConnectionTask() {
    // Passes connection state with mode 1 and a NotIdleFilter, scoped to the activity's fragment
    // manager.
    ld.x_2.E(this.requireActivity().supportFragmentManager) {
        com.bumptech.glide.c_2.N(
            ConnectionStateFlow(connectionState.state, 1),
            NotIdleFilter(null)
        )
    }
}
