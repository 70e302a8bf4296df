package app.ble.requests;

import app.device.connection.StatusCallback;

/**
 * An APDU sent over BLE that waits for its answer: the id the GATT connection gave it, and the
 * callbacks for the answer and for a failure.
 */
public final class PendingRequest {
    public final String id;
    public final StatusCallback onSuccess;
    public final StatusCallback onError;

    public PendingRequest(String id, StatusCallback onSuccess, StatusCallback onError) {
        this.id = id;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
}
