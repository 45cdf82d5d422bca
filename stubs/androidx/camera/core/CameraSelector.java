// Stand-in for CameraX camera-core CameraSelector (no camera here): only the back-camera selector the app names.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
