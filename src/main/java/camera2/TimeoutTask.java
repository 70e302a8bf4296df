package camera2;

import app.camera.CameraError;

/**
 * A timer of a focus operation, valid only while {@code id} is still the controller's counter:
 * kind 0 ends a focus that took too long as not focused, kind 1 cancels the operation.
 */
public final class TimeoutTask implements Runnable {
    public final MeteringController controller;
    public final long id;
    public final int kind;

    public TimeoutTask(MeteringController controller, long id, int kind) {
        this.controller = controller;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (controller.focusTimeoutCounter != id) {
            return;
        }
        controller.cameraControl.sessionCallbacks.listeners.remove(controller.sessionListener);
        controller.afInProgress = false;
        if (kind == 0) {
            controller.focusCompleted = false;
            if (controller.focusCompleter != null) {
                controller.focusCompleter.set(Boolean.FALSE);
                controller.focusCompleter = null;
            }
            return;
        }
        controller.afRects = MeteringController.EMPTY_RECTANGLES;
        controller.aeRects = MeteringController.EMPTY_RECTANGLES;
        controller.awbRects = MeteringController.EMPTY_RECTANGLES;
        controller.cameraControl.updateSessionConfig();
        if (controller.focusCompleter != null) {
            controller.focusCompleter.setException(new CameraError(0, "Cancelled by cancelFocusAndMetering()"));
            controller.focusCompleter = null;
        }
    }
}
