package androidx.camera.camera2.internal;

/**
 * Accessor for the package-private members of CaptureSession that the app's merged future
 * callback (app.render.pipeline.AdapterCallbacks.onFailure) uses when opening a session fails.
 */
public final class CaptureSessionInternals {

    private CaptureSessionInternals() {
    }

    public static Object lock(Object session) {
        return ((CaptureSession) session).mSessionLock;
    }

    public static void stopOpener(Object session) {
        ((CaptureSession) session).mSessionOpener.stop();
    }

    public static int stateOrdinal(Object session) {
        return ((CaptureSession) session).mState.ordinal();
    }

    public static String stateName(Object session) {
        return String.valueOf(((CaptureSession) session).mState);
    }

    public static void finishClose(Object session) {
        ((CaptureSession) session).finishClose();
    }
}
