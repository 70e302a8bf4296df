package app.camera;

import cameraconfig.CaptureType;

/** One camera use case (preview, image capture, video capture...) and what it captures. */
public abstract class CameraUseCase {
    public CaptureType captureType;
}
