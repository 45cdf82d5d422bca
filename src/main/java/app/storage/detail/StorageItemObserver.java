/*
 * androidx.lifecycle Observer for StorageDetailFragment whose fixed index chooses what an update
 * does. Index 0 expects a Boolean and, when it is true, runs handleAction with the fragment's
 * selectedOption. Indexes 1 to 4 expect a StorageModel, copy it into storageItems at the slot one
 * lower and ask the fragment's storageAdapter to rebind that row. Any other index does the same
 * with slot 4.
 */
package app.storage.detail;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.elvizo.transfer.smartswitch.fragments.detailStorage.StorageDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StorageItemObserver implements Observer {
    public final int index;
    public final StorageDetailFragment fragment;

    public StorageItemObserver(StorageDetailFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {

            case 0: {
                // Unboxing means a null value throws NullPointerException; false does nothing.
                boolean shouldHandle = (Boolean) obj;
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (shouldHandle) {
                    // selectedOption is read when the value arrives, not when the observer was
                    // created.
                    this.fragment.handleAction(this.fragment.selectedOption);
                }
                return;
            }
            case 1: {
                // A value that is not a StorageModel throws ClassCastException here.
                StorageModel storageModel = (StorageModel) obj;
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // storageItems must already hold at least five entries, since set throws
                // IndexOutOfBoundsException on a shorter list. The stored object is a new
                // StorageModel with the same count, size and name, so it equals the incoming one.
                this.fragment.storageItems.set(0, new StorageModel(storageModel.count, storageModel.totalSize, storageModel.itemName));
                // storageAdapter must be assigned before any update arrives; if it is null, an
                // UninitializedPropertyAccessException naming storageAdapter is thrown.
                RecyclerView.Adapter adapter = fragment.storageAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageAdapter");
                    throw null;
                }
                // Only row 0 is redrawn; for example, an update of 7 files and 2048 bytes leaves
                // rows 1 to 4 untouched.
                adapter.notifyItemChanged(0);
                return;
            }
            case 2: {
                StorageModel storageModel2 = (StorageModel) obj;
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Same steps as index 1, one slot further on: index 2 writes slot 1 and refreshes
                // row 1.
                this.fragment.storageItems.set(1, new StorageModel(storageModel2.count, storageModel2.totalSize, storageModel2.itemName));
                RecyclerView.Adapter adapter = fragment.storageAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageAdapter");
                    throw null;
                }
                adapter.notifyItemChanged(1);
                return;
            }
            case 3: {
                StorageModel storageModel3 = (StorageModel) obj;
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.storageItems.set(2, new StorageModel(storageModel3.count, storageModel3.totalSize, storageModel3.itemName));
                RecyclerView.Adapter adapter = fragment.storageAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageAdapter");
                    throw null;
                }
                adapter.notifyItemChanged(2);
                return;
            }
            case 4: {
                StorageModel storageModel4 = (StorageModel) obj;
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.storageItems.set(3, new StorageModel(storageModel4.count, storageModel4.totalSize, storageModel4.itemName));
                RecyclerView.Adapter adapter = fragment.storageAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageAdapter");
                    throw null;
                }
                adapter.notifyItemChanged(3);
                return;
            }
            // Any index above 4 or below 0 lands here, and it always writes slot 4 and refreshes
            // row 4.
            default: {
                StorageModel storageModel5 = (StorageModel) obj;
                int defaultValue = StorageDetailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.storageItems.set(4, new StorageModel(storageModel5.count, storageModel5.totalSize, storageModel5.itemName));
                RecyclerView.Adapter adapter = fragment.storageAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageAdapter");
                    throw null;
                }
                adapter.notifyItemChanged(4);
                return;
            }
        }
    }
}
