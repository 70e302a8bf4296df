package app.camera;

/** A camera operation that failed; {@code code} tells why (0: the camera is not usable). */
public final class CameraError extends Exception {
    public final int code;

    public CameraError(int code, String message) {
        super(message);
        this.code = code;
    }
}
