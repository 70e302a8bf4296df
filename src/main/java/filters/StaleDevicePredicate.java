package filters;

import app.ble.model.DiscoveredDevice;

import kotlin.jvm.functions.Function1;

/**
 * True for a scanned device not seen again for more than STALE_AFTER_MS before now: kind 1 drops
 * such devices from the scan list.
 */
public final class StaleDevicePredicate implements Function1<DiscoveredDevice, Boolean> {
    /** A device that advertised nothing for this long counts as gone. */
    public static final long STALE_AFTER_MS = 5000;

    public final int kind;
    public final long now;

    public StaleDevicePredicate(int kind, long now) {
        this.kind = kind;
        this.now = now;
    }

    @Override
    public final Boolean invoke(DiscoveredDevice device) {
        return this.now - device.timestamp > STALE_AFTER_MS;
    }
}
