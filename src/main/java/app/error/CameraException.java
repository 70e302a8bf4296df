package app.error;

/** A camera operation that failed, with the camera's error code. */
public class CameraException extends Exception {
    public final int code;

    public CameraException(int code, String message) {
        super(message);
        this.code = code;
    }
}
