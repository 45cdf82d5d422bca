/*
 * Groups mime types by document kind; each constant keeps its own list, in the order given.
 */
package filetypes;

import java.util.Arrays;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The document kinds listed from the Files collection, each with the mime types it covers.
 */
public enum DocumentType {
    PDF("application/pdf"),
    WORD("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    EXCEL("application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    POWERPOINT("application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    TEXT("text/plain"),
    ZIP("application/zip");

    /**
     * Lists the constants in declaration order, PDF first and ZIP last.
     */
    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final List<String> mimeTypes;

    DocumentType(String... mimeTypes) {
        // Arrays.asList wraps the varargs array as a fixed-size list, so add and remove throw
        // UnsupportedOperationException.
        this.mimeTypes = Arrays.asList(mimeTypes);
    }
}
