/*
 * Immutable value holding a file count, a total size and a non-null name, with equality, hashing
 * and text form built from all three fields.
 */
package app.storage.detail;


import kotlin.jvm.internal.Intrinsics;

public final class StorageModel {
    public final int count;
    public final long totalSize;
    public final String itemName;

    public StorageModel(int count, long totalSize, String itemName) {
        // A null itemName is rejected here, so hashCode can call itemName.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.count = count;
        this.totalSize = totalSize;
        this.itemName = itemName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageModel)) {
            return false;
        }
        StorageModel storageModel = (StorageModel) obj;
        if (this.count != storageModel.count || this.totalSize != storageModel.totalSize || !Intrinsics.areEqual(this.itemName, storageModel.itemName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (count*31 + Long.hashCode(totalSize))*31 + itemName.hashCode(); for example,
        // count 2 and size 0 give 1922 plus the name's hash.
        return this.itemName.hashCode() + ((Long.hashCode(this.totalSize) + (Integer.hashCode(this.count) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("StorageModel(count=")
        .append(this.count)
        .append(", totalSize=")
        .append(this.totalSize)
        .append(", itemName=")
        ;
        // The output looks like StorageModel(count=3, totalSize=100, itemName=x).
        return stringBuilder.append(this.itemName).append(')').toString();
    }
}
