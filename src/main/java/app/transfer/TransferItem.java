/*
 * Row data for one transferred file. Name, path, size and last-modified time are fixed at
 * creation, while the bytes done and a speed text change during a transfer. Equality, hash and
 * text form cover all eight fields.
 */
package app.transfer;

public final class TransferItem {
    public final String name;
    public final String path;
    public final long size;
    public final long lastModify;
    /**
     * Bytes done so far; the adapter divides it by size to get the percent shown. It takes part in
     * equals and hashCode, so an item's hash changes whenever progress is updated.
     */
    public long process;
    public String speedString;
    /**
     * status and dealSize are always empty strings, since they are final and set only in the
     * constructor.
     */
    public final String status;
    public final String dealSize;

    public TransferItem(String name, String path, long size, long lastModify) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModify = lastModify;
        process = 0L;
        speedString = "";
        status = "";
        dealSize = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferItem)) {
            return false;
        }
        TransferItem other = (TransferItem) obj;
        String otherName = other.name;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, otherName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(path, other.path)) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        if (lastModify != other.lastModify) {
            return false;
        }
        if (process != other.process) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(speedString, other.speedString)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(status, other.status)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(dealSize, other.dealSize)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running total, which is then multiplied by 31, and
        // dealSize is added last without a multiply. Example: after name and path the total is
        // (h(name)*31 + h(path))*31.
        int result = name.hashCode() * 31;
        int withPath = (result + path.hashCode()) * 31;
        int withSize = (Long.hashCode(size) + withPath) * 31;
        int withLastModify = (Long.hashCode(lastModify) + withSize) * 31;
        int withProcess = (Long.hashCode(process) + withLastModify) * 31;
        int withSpeed = (withProcess + speedString.hashCode()) * 31;
        int withStatus = (withSpeed + status.hashCode()) * 31;
        return this.dealSize.hashCode() + withStatus;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TranporterModel(name=").append(name).append(", path=").append(path)
                .append(", size=").append(size).append(", lastModify=").append(lastModify).append(", process=").append(process)
                .append(", speedString=").append(speedString).append(", status=").append(status).append(", dealSize=").append(dealSize).append(')').toString();
    }
}
