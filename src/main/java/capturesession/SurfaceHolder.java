package capturesession;

import android.hardware.camera2.CameraCaptureSession;

/** Forwards the session callbacks of a capture session to {@code callback}. */
public final class SurfaceHolder {
    public final CameraCaptureSession.StateCallback callback;

    public SurfaceHolder(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
