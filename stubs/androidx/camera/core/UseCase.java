// Stand-in for CameraX camera-core UseCase: common base of Preview and ImageAnalysis.
package androidx.camera.core;

public abstract class UseCase {
}
