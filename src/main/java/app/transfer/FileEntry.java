package app.transfer;

/**
 * Immutable name and path pair; both must be non-null.
 */
public final class FileEntry {
    public final String fileName;
    public final String filePath;

    public FileEntry(String fileName, String filePath) {
        r9.b_2.i(fileName, "fileName");
        r9.b_2.i(filePath, "filePath");
        this.fileName = fileName;
        this.filePath = filePath;
    }
}
