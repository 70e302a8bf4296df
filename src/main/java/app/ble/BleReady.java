package app.ble;

/**
 * This class represents a BLE ready event.
 * It is a subclass of the BleEvent class.
 * It implements the singleton pattern.
 *
 */
public final class BleReady extends BleEvent {
    /**
     * The singleton instance of the BleReady class.
     */
    public static final BleReady INSTANCE = new BleReady();


}
