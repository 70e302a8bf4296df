/*
 * Field-free BLE command exposed as one shared INSTANCE.
 */
package app.ble;

public final class BleStart extends BleCommand {

    public static final BleStart INSTANCE = new BleStart();


}
