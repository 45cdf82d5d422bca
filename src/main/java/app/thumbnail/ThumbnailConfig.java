/*
 * Bundles the thumbnail source, image loader, content resolver and item list that thumbnail
 * loading needs into one holder with final fields.
 */
package app.thumbnail;

import android.content.ContentResolver;

import app.codec.CodecDispatcher;

import app.image.ImageLoader;

import java.util.List;

public final class ThumbnailConfig {
    static {
        new CodecDispatcher(1);
    }

    public final ThumbnailSource source;
    public final ImageLoader loader;
    public final ContentResolver resolver;
    public final List items;

    public ThumbnailConfig(
            List models,
            ThumbnailSource source,
            ImageLoader loader,
            ContentResolver resolver
    ) {
        this.source = source;
        this.loader = loader;
        this.resolver = resolver;
        // The list reference is stored as given, not copied, so later changes to it are visible
        // here.
        this.items = models;
    }
}
