/*
 * Tells whether a camera use case captures video; a null use case yields false.
 */
package targets;

import app.camera.CameraUseCase;
import cameraconfig.CaptureType;

/** Checks on use cases. */
public final class PopupShape {
    private PopupShape() {
    }

    public static boolean isVideoCapture(CameraUseCase useCase) {
        return useCase != null && useCase.captureType == CaptureType.VIDEO_CAPTURE;
    }
}
