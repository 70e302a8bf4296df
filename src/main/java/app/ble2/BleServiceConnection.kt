package app.ble2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.ble.errors.BleException
import app.ble.model.ConnectionState
import app.ble.model.DiscoveredDevice
import app.gatt.ErrorState
import app.gatt.LocalBinder
import app.gatt.ReadyState
import com.ledger.live.ble.service.BleService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tasks.WalletTaskCoroutine

/**
 * The binding of a BleDeviceManager to the BLE service: once bound, the service connects to the
 * device the manager picked, and the service's events reach the manager's events (WalletTaskCoroutine
 * kind 4), where the pending connect callback hears that the link is ready or failed and each answer
 * goes to the request it answers; once unbound, the manager forgets the service and a waiting unbind
 * completes.
 */
class BleServiceConnection(private val manager: BleDeviceManager) : ServiceConnection {
    /** The collectors of the bound service's events. */
    private var jobs = emptyList<Job>()

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val service = (binder as LocalBinder).service
        manager.service = service
        manager.isBound = true
        // An ordinary unbind (disconnectService) gets no onServiceDisconnected: the service tells when it is done.
        service.onUnbound = Runnable { onServiceDisconnected(name) }
        val device = manager.connectedDevice ?: return
        jobs.forEach { it.cancel() }
        // What an earlier connection left replayed is not this one's.
        service.d0.resetReplayCache()
        manager.events.resetReplayCache()
        jobs = listOf(
            manager.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                manager.events.collect { onEvent(service, device, it) }
            },
            manager.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                WalletTaskCoroutine(service, manager, 4).invoke(null)
            }
        )
        service.connect(device.address)
    }

    /**
     * The link is ready (the first Ready, with no answer): the connect callback has the device. An
     * answer goes to its request. A failure goes to the connect callback, if the link never was
     * ready, and to each request that waits.
     */
    private fun onEvent(service: BleService, device: DiscoveredDevice, event: Any?) {
        if (event is ReadyState) {
            val answer = event.answer
            if (answer == null) {
                manager.connectCallback?.onConnected(device)
                manager.connectCallback = null
                return
            }
            // BleTransport.sendApdu registers the request under the same lock as it sends it.
            val request = synchronized(service) {
                manager.pendingRequests.find { it.id == answer.id }?.also { manager.pendingRequests.remove(it) }
            }
            request?.onSuccess?.invoke(answer.answer)
            return
        }
        val state: ConnectionState = when (event) {
            is ErrorState -> event.error
            is BleException -> event.state
            else -> return
        }
        manager.connectCallback?.onConnectionState(state)
        manager.connectCallback = null
        val failed = synchronized(service) { manager.pendingRequests.toList().also { manager.pendingRequests.clear() } }
        failed.forEach { it.onError.invoke(state.name) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        jobs.forEach { it.cancel() }
        jobs = emptyList()
        manager.service = null
        manager.isBound = false
        manager.unbindDeferred?.complete(Unit)
    }
}
