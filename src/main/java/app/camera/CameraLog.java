package app.camera;

/**
 * The camera code's log calls, passed on to CameraX's Logger (which applies its minimum log level).
 */
public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        androidx.camera.core.Logger.d(tag, message);
    }

    public static void warn(String tag, String message) {
        androidx.camera.core.Logger.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        androidx.camera.core.Logger.w(tag, message, throwable);
    }
}
