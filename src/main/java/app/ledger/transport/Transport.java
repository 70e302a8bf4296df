package app.ledger.transport;

import app.device.connection.StatusCallback;

/**
 * Transport layer for communicating with a Ledger device.
 * Implemented by {@link UsbTransport} (USB) and {@link BleTransport} (Bluetooth LE).
 */
public interface Transport {
    void disconnect();

    /**
     * Results arrive through the two callbacks rather than as a return value.
     */
    void sendApdu(String commandHex, StatusCallback statusSuccess, StatusCallback statusError);
}
