package bluetooth;

import app.device.connection.ConnectionState;

/**
 * Follows the hardware-wallet connection while Bluetooth is switched off and on: it is told each new
 * connection state.
 */
public interface BluetoothController {
    void dispatch(ConnectionState state);
}
