package app.ble;

/**
 * This class represents a BleDisconnected object.
 * It is a subclass of the BleEvent class.
 */
public final class BleDisconnected extends BleEvent {
    /**
     * Stateless, so the shared INSTANCE stands for every disconnect.
     */
    public static final BleDisconnected INSTANCE = new BleDisconnected();
}
