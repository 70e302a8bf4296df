package camera2;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Waits for the focus of a metering request: once the session carries the new regions (a result
 * of a request tagged with their session update id or a later one), a locked AF state (or any
 * state when AF is not in auto mode) completes the focus.
 */
public final class CenteredBounds implements CameraControl.SessionListener {
    public final MeteringController controller;
    public final boolean autoFocus;
    public final long sessionUpdateId;

    public CenteredBounds(MeteringController controller, boolean autoFocus, long sessionUpdateId) {
        this.controller = controller;
        this.autoFocus = autoFocus;
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        if (!CameraControl.isSessionUpdated(result, sessionUpdateId)) {
            return false;
        }
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (controller.afInProgress && autoFocus && afState != null) {
            controller.afState = afState;
            if (afState != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED && afState != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                return false;
            }
            controller.focusCompleted = afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        } else {
            controller.focusCompleted = true;
        }
        controller.afInProgress = false;
        if (controller.focusCompleter != null) {
            controller.focusCompleter.set(controller.focusCompleted);
            controller.focusCompleter = null;
        }
        return true;
    }
}
