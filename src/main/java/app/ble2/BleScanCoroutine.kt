/*
 * Runs one of three background tasks for BleDeviceManager, chosen by coroutineType: 0 disconnects
 * the service now, 1 after a 500 ms delay, and any other value loops forever, pruning stale
 * devices every second.
 */
package app.ble2

import app.ble.model.DeviceUpdate
import filters.StaleDevicePredicate
import kotlinx.coroutines.delay

internal class BleScanCoroutine(
    private val coroutineType: Int,
    private val serverEndpoint: BleDeviceManager
) {
    suspend fun run() {
        when (coroutineType) {
            0 -> serverEndpoint.disconnectService()

            1 -> {
                delay(500)
                serverEndpoint.disconnectService()
            }

            else -> while (true) {
                val now = System.currentTimeMillis()
                // Listeners hear only of removals, but a DeviceUpdate is emitted on every tick.
                if (serverEndpoint.foundDevices.removeAll(StaleDevicePredicate(1, now))) {
                    serverEndpoint.listener?.onDevicesChanged(serverEndpoint.foundDevices)
                }
                serverEndpoint.events.tryEmit(DeviceUpdate(serverEndpoint.foundDevices))
                delay(1_000)
            }
        }
    }
}
