/*
 * Field-free BLE command exposed as one shared INSTANCE.
 */
package app.ble;

public final class BleCancel extends BleCommand {
    public static final BleCancel INSTANCE = new BleCancel();
}
