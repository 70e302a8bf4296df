package app.ble.model;

/**
 * A BLE connection could not be made.
 */
public final class ConnectionFailure {
    @Override
    public final String toString() {
        return "ConnectionFailure";
    }
}
