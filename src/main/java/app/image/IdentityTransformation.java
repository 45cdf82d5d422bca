package app.image;

import com.bumptech.glide.f_2;

import engine.ImageResource;

import java.security.MessageDigest;

import shared.Transformation;

/**
 * Returns the input unchanged; as it adds nothing to the cache key, cached results are the same as
 * untransformed ones.
 */
public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final ImageResource transform(f_2 glide, ImageResource toTransform, int outputWidth, int outputHeight) {
        return toTransform;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
