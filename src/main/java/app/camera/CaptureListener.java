package app.camera;

import androidx.camera.core.impl.CameraCaptureCallback;

import app.db.CaptureHolder;

/** Capture progress callback registered on the node's readers. */
public final class CaptureListener extends CameraCaptureCallback {
    public final int kind;
    public final CaptureHolder holder;

    public CaptureListener(int kind, CaptureHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
