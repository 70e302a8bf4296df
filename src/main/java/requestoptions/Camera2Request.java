package requestoptions;

import android.hardware.camera2.CaptureRequest;

import cameraimpl.CaptureParams;

/** Camera2 capture request options, keyed by the camera2 request keys. */
public final class Camera2Request {
    /** The option key for one camera2 request key. */
    public static final class Key {
        public final CaptureRequest.Key<?> requestKey;

        Key(CaptureRequest.Key<?> requestKey) {
            this.requestKey = requestKey;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && ((Key) other).requestKey.equals(requestKey);
        }

        @Override
        public int hashCode() {
            return requestKey.hashCode();
        }
    }

    public final CaptureParams params;

    public Camera2Request(CaptureParams params) {
        this.params = params;
    }

    public static Key createKey(CaptureRequest.Key<?> requestKey) {
        return new Key(requestKey);
    }
}
