package app.session

import app.ble2.BleDeviceManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector whose work is chosen by [kind]. Kind 3 passes each event of the bound BLE
 * service on to the device manager's event flow ([target] is the BleDeviceManager).
 */
class DappRequestFunction(val kind: Int, val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                if (value != null) {
                    (target as BleDeviceManager).events.emit(value)
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
