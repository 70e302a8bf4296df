package bluetooth;

import app.device.connection.ConnectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands each state of a BLE connection started by DeviceConnectionManager on to a
 * BluetoothController.
 */
public final class StateListener implements Function1<Object, Object> {
    public final BluetoothController controller;
    public final int kind;

    public StateListener(BluetoothController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        this.controller.dispatch((ConnectionState) state);
        return Unit.INSTANCE;
    }
}
