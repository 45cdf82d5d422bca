/*
 * Immutable pairing of a file's display name and its path; the constructor throws if either one is
 * null.
 */
package app.transfer;

public final class FileEntry {
    public final String fileName;
    public final String filePath;

    public FileEntry(String fileName, String filePath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
