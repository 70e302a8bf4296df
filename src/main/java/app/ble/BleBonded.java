package app.ble;

/**
 * The device is bonded, so pairing is over. Stateless, so the shared INSTANCE serves every bond.
 */
public final class BleBonded extends BleCommand {
    public static final BleBonded INSTANCE = new BleBonded();
}
