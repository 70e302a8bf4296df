package cameraimpl;

/** Told about the captures of a request; does nothing unless overridden. */
public abstract class CaptureCallback {
    public void onCaptureCompleted(Object result) {
    }

    public void onCaptureCancelled() {
    }
}
