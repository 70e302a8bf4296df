package com.ledger.live.ble.service

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.ble.model.ConnectionState
import app.db.ReceiverRegistration
import app.gatt.DeviceSubscriptionContinuation
import app.gatt.ErrorState
import app.gatt.SystemEventReceiver
import db.BondRepository
import app.ble.errors.BleException
import app.gatt.GattCallback
import app.gatt.GattConnection
import app.gatt.LocalBinder
import app.render.pipeline.AdapterCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Stand-in for the BleService of the Ledger Live BLE SDK (com.ledger.live.ble), which no public
 * registry serves. It is the bound Android service that owns the GATT link to one Ledger device:
 * binding returns a LocalBinder, [connect] opens the GATT connection ([c0]) to an address ([a0]), and
 * every event of that connection, and every error given to [a], goes out on [d0]. [X] is true while bound; once
 * unbound, the service tells [onUnbound].
 * While connected, the system's bond broadcasts reach the connection (SystemEventReceiver kind 0 into a
 * BondRepository, whose commands the connection handles), and a link not up within [CONNECT_TIMEOUT] ms fails.
 */
class BleService : Service() {

    @JvmField
    var X: Boolean = false

    @JvmField
    var a0: String? = null

    @JvmField
    var c0: GattConnection? = null

    @JvmField
    val d0 = MutableSharedFlow<Any?>(1, 10, BufferOverflow.DROP_OLDEST)

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var forwardJob: Job? = null

    /** Told once the service is unbound (the system calls its client's onServiceDisconnected only when it dies). */
    @JvmField
    var onUnbound: Runnable? = null

    override fun onBind(intent: Intent): IBinder {
        X = true
        return LocalBinder(this)
    }

    override fun onUnbind(intent: Intent): Boolean {
        X = false
        disconnect()
        onUnbound?.run()
        return false
    }

    override fun onDestroy() {
        disconnect()
        scope.cancel()
        super.onDestroy()
    }

    /** Opens a GATT connection to the device at [address] and forwards its events to [d0]. */
    @Synchronized
    fun connect(address: String) {
        disconnect()
        val manager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val device = manager.adapter.getRemoteDevice(address)
        val callback = GattCallback()
        val connection = GattConnection(callback, address, device)
        forwardJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            connection.eventChannel.collect { d0.emit(it) }
        }
        val bonds = BondRepository()
        @Suppress("UNCHECKED_CAST")
        bonds.commands.onEach(DeviceSubscriptionContinuation(connection, null, 1) as suspend (Any?) -> Unit)
            .launchIn(connection.scope)
        val receiver = SystemEventReceiver(0, bonds)
        ContextCompat.registerReceiver(this, receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        connection.receiver = ReceiverRegistration(this, receiver)
        connection.timeoutJob = connection.scope.launch {
            delay(CONNECT_TIMEOUT)
            connection.setState(ErrorState(ConnectionState.CONNECTION_TIMEOUT))
        }
        a0 = address
        c0 = connection
        val gatt = device.connectGatt(this, false, callback, BluetoothDevice.TRANSPORT_LE)
        connection.gattInteractor = AdapterCallbacks(gatt)
    }

    /** Closes the current GATT connection, if any. */
    @Synchronized
    fun disconnect() {
        forwardJob?.cancel()
        forwardJob = null
        c0?.close()
        c0 = null
        a0 = null
    }

    companion object {
        const val CONNECT_TIMEOUT = 15_000L
    }

    /** Reports a failure to the collectors of [d0]. */
    fun a(error: BleException) {
        d0.tryEmit(error)
    }
}
