/*
 * Glide transformation that hands back the input resource unchanged whatever width and height are
 * asked for; INSTANCE is the shared object callers use.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final Resource transform(Context glide, Resource toTransform, int outputWidth, int outputHeight) {
        return toTransform;
    }

    /**
     * Writes nothing into the digest, so this transformation adds no bytes to Glide's disk cache
     * key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
