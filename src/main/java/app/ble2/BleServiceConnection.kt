package app.ble2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.gatt.LocalBinder

/**
 * The binding of a BleDeviceManager to the BLE service: once bound, the service connects to the
 * device the manager picked and the pending connect callback hears it; once unbound, the manager
 * forgets the service and a waiting unbind completes.
 */
class BleServiceConnection(private val manager: BleDeviceManager) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as LocalBinder).service
        manager.service = service
        manager.isBound = true
        val device = manager.connectedDevice ?: return
        service.connect(device.address)
        manager.connectCallback?.onConnected(device)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        manager.service = null
        manager.isBound = false
        manager.unbindDeferred?.complete(Unit)
    }
}
