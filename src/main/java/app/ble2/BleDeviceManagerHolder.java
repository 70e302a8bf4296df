package app.ble2;

/**
 * The one BleDeviceManager of the process, created lazily under LOCK.
 */
public final class BleDeviceManagerHolder {
    public static final Object LOCK = new Object();
    public static BleDeviceManager instance;

    private BleDeviceManagerHolder() {
    }
}
