package app.ble2

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/**
 * Adds each Ledger device a BLE scan reports to the manager's list (a device seen again replaces
 * its older entry, found by address) and tells the listener the new list.
 */
class DeviceScanCallback(private val manager: BleDeviceManager) : ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val device = BleDeviceManager.createDevice(manager, result) ?: return
        val devices = manager.foundDevices
        val index = devices.indexOfFirst { it.address == device.address }
        if (index >= 0) {
            devices[index] = device
        } else {
            devices.add(device)
        }
        manager.listener?.onDevicesChanged(devices)
    }
}
