/*
 * Immutable value holding an optional current transfer file, a processed count, a speed text and a
 * list of finished files. The no-argument constructor gives the empty start state. copy derives a
 * new value with chosen fields replaced, so every change produces a new object. Equality, hash and
 * toString cover all four fields.
 */
package app.transfer;


import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class FileTransferDialogState {
    public final Optional transferFile;
    public final long process;
    public final String speedString;
    public final List finishedFiles;

    public FileTransferDialogState() {
        // Start state: no current file, zero processed, empty speed text and an empty list.
        this(Optional.empty(), 0L, "", EmptyList.INSTANCE);
    }

    public FileTransferDialogState(Optional optional, long j, String str, List list) {
        Intrinsics.checkNotNullParameter(optional, "transferFile");
        Intrinsics.checkNotNullParameter(str, "speedString");
        Intrinsics.checkNotNullParameter(list, "finishedFiles");
        this.transferFile = optional;
        this.process = j;
        this.speedString = str;
        this.finishedFiles = list;
    }

    /**
     * Each set bit of i keeps the old field instead of the argument: 1 for transferFile, 2 for
     * process, 4 for speedString, 8 for finishedFiles. For example, i = 13 (1+4+8) replaces only
     * process and keeps the other three from the source state.
     */
    public static FileTransferDialogState copy(FileTransferDialogState fileTransferDialogState, Optional optional, long j, String str, ArrayList arrayList, int i) {
        if ((i & 1) != 0) {
            optional = fileTransferDialogState.transferFile;
        }
        Optional optional2 = optional;
        if ((i & 2) != 0) {
            j = fileTransferDialogState.process;
        }
        long j2 = j;
        if ((i & 4) != 0) {
            str = fileTransferDialogState.speedString;
        }
        String str2 = str;
        List files = arrayList;
        if ((i & 8) != 0) {
            files = fileTransferDialogState.finishedFiles;
        }
        fileTransferDialogState.getClass();
        Intrinsics.checkNotNullParameter(optional2, "transferFile");
        Intrinsics.checkNotNullParameter(str2, "speedString");
        Intrinsics.checkNotNullParameter(files, "finishedFiles");
        return new FileTransferDialogState(optional2, j2, str2, files);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileTransferDialogState)) {
            return false;
        }
        FileTransferDialogState fileTransferDialogState = (FileTransferDialogState) obj;
        if (!Intrinsics.areEqual(this.transferFile, fileTransferDialogState.transferFile)) {
            return false;
        }
        if (this.process != fileTransferDialogState.process) {
            return false;
        }
        return Intrinsics.areEqual(this.speedString, fileTransferDialogState.speedString) && Intrinsics.areEqual(this.finishedFiles, fileTransferDialogState.finishedFiles);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as a base-31 polynomial in the order transferFile, process,
        // speedString, finishedFiles, consistent with equals.
        return this.finishedFiles.hashCode() + ((Long.hashCode(this.process) + (this.transferFile.hashCode() * 31)) * 31 + this.speedString.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "FileTransferDialogState(transferFile=" + this.transferFile + ", process=" + this.process + ", speedString=" + this.speedString + ", finishedFiles=" + this.finishedFiles + ")";
    }
}
