package app.ble.model

/**
 * A Ledger device found by a BLE scan (or among the bonded devices): its MAC address, advertised name,
 * first service UUID, signal strength and the model that UUID stands for. The transports tell devices
 * apart by [id], which is the address.
 */
data class DiscoveredDevice(
    @JvmField val address: String,
    @JvmField val name: String?,
    @JvmField val serviceUuid: String,
    @JvmField val rssi: Int,
    @JvmField val deviceModel: DeviceModel
) {
    @JvmField
    val id: String = address

    @JvmField
    val model: DeviceModel = deviceModel

    /** When this device was last seen advertising. */
    @JvmField
    val timestamp: Long = System.currentTimeMillis()
}
