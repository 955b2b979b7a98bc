// Stand-in for CameraX's UseCase: what can be bound to the stand-in camera (Preview, ImageAnalysis).
package androidx.camera.core;

public abstract class UseCase {
}
