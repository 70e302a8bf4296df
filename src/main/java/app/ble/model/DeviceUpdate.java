package app.ble.model;

import java.util.List;

/**
 * The devices a running BLE scan knows, sent every second.
 */
public final class DeviceUpdate {
    public final List<DiscoveredDevice> devices;

    public DeviceUpdate(List<DiscoveredDevice> devices) {
        this.devices = devices;
    }
}
