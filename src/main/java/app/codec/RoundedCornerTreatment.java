/*
 * Draws the corner as one straight segment: the path starts at (0, s), where s is the product of
 * the two float arguments, and a line runs to (s, 0).
 */
package app.codec;

public final class RoundedCornerTreatment extends com.google.android.material.shape.CornerTreatment {
    @Override
    public final void getCornerPath(float f, float f2, com.google.android.material.shape.ShapePath previewScreen) {
        previewScreen.reset(0.0f, f2 * f, 180.0f, 90.0f);
        double radians = Math.toRadians(90.0f);
        double d = f2;
        double d2 = f;
        // sin 90° is 1 and sin 0° is 0, so the end point works out to (s, 0).
        previewScreen.lineTo((float) (Math.sin(radians) * d * d2), (float) (Math.sin(Math.toRadians(0.0f)) * d * d2));
    }
}
