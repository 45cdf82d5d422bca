/*
 * Makes ImageDecoder abort on partial data: returning false makes it throw the DecodeException
 * rather than return an incomplete image.
 */
package app.image;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
