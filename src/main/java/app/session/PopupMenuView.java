package app.session;

import camera.CameraOpener;

/**
 * A camera whose device can be forced open again. hasPendingUpdate is its active-resuming mode:
 * while set, an interrupted camera (state 4 or 5: waiting to open, or reopening) is opened at once
 * instead of waiting for the camera to become available.
 */
public abstract class PopupMenuView implements CameraOpener.Owner {
    public boolean hasPendingUpdate;
    public int state;

    @Override
    public int getState() {
        return state;
    }

    /** Forces the device open with the pipeline that was active. */
    public void applyVisibility(boolean fromScheduledReopen) {
        reopen(fromScheduledReopen);
    }
}
