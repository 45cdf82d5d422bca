/*
 * Click handler for StorageDetailFragment whose index, fixed at construction, picks the action: 0
 * calls handleAction("premium"), 1 calls showOthersDialog("backPress"), and any other value calls
 * showOthersDialog("htu").
 */
package app.storage.detail;

import android.view.View;

import com.elvizo.transfer.smartswitch.fragments.detailStorage.StorageDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StorageClickListener  implements View.OnClickListener {
    public final int index;
    public final StorageDetailFragment fragment;

    public StorageClickListener(StorageDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {

            case 0: {
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                // A listener built with a null fragment fails at this check on click, before any
                // fragment method runs.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.handleAction("premium");
                return;
            }
            case 1: {
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.showOthersDialog("backPress");
                return;
            }
            // Every index other than 0 and 1 lands here, including negative ones.
            default: {
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.showOthersDialog("htu");
                return;
            }
        }
    }
}
