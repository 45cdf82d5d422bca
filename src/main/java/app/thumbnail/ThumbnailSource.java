package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the stored thumbnail rows for a media URI.
 */
public interface ThumbnailSource {
    /**
     * The returned Cursor is the caller's to close.
     */
    Cursor queryThumbnail(Uri uri);
}
