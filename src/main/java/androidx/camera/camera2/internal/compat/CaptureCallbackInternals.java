package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Accessor for a package-private member of CameraX's camera2 compat layer: the capture callback
 * that a CaptureCallbackExecutorWrapper forwards to on its executor.
 */
public final class CaptureCallbackInternals {
    private CaptureCallbackInternals() {
    }

    public static CameraCaptureSession.CaptureCallback wrappedCallback(Object wrapper) {
        return ((CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper) wrapper).mWrappedCallback;
    }
}
