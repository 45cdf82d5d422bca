/*
 * Looks up the stored thumbnail path for an image in the external MediaStore by its ID, returning
 * only the _data column.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaStoreThumbnailSource implements ThumbnailSource {
    public static final String[] PROJECTION = new String[]{"_data"};

    public final ContentResolver resolver;

    public MediaStoreThumbnailSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri uri) {
        // The image ID is the URI's last path segment; for example, a URI ending in /42 queries
        // image_id 42.
        String id = uri.getLastPathSegment();
        // ContentResolver.query may return null, and any returned Cursor must be closed by the
        // caller.
        return resolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION,
                "kind = 1 AND image_id = ?",
                new String[]{id},
                null
        );
    }
}
