/*
 * Tracks BLE devices found by scanning and manages the binding to BleService that is used to
 * connect to one of them. The companion's connect stops any scan and waits for disconnectService.
 * It then resolves the address from foundDevices or the adapter's bonded devices and binds the
 * service, reporting a miss through the callback and errors. createDevice turns scan results into
 * DiscoveredDevice entries, taking the model from the first advertised service UUID.
 * BleScanCoroutine runs the delayed or repeated work on scope and shares this object's list, jobs
 * and flows.
 */
package app.ble2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import app.jobs.ConnectTask as ConnectCallback
import app.ble.model.ConnectionFailure
import app.ble.model.ConnectionState
import app.ble.model.DeviceModel
import app.ble.model.DeviceUpdate
import app.ble.model.DiscoveredDevice
import app.ble.model.ScanStopped
import app.ble.requests.PendingRequest
import com.ledger.live.ble.service.BleService
import handlers.ConnectResultHandler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import listeners.DeviceListListener
import logs.Logs

/**
 * Scans for Ledger devices over BLE and binds to [BleService] to connect to them.
 */
class BleDeviceManager(@JvmField val context: Context) {

    /**
     * Uses a plain Job, not a SupervisorJob, so one failing child coroutine cancels the whole
     * scope.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.IO + Job())
    /**
     * Replays the last event and buffers ten more; with DROP_LATEST a full buffer discards the new
     * value, so tryEmit never suspends.
     */
    val events = MutableSharedFlow<Any>(1, 10, BufferOverflow.DROP_LATEST)
    /**
     * With no replay and no buffer, emit suspends until every subscriber has taken the value.
     */
    val errors = MutableSharedFlow<Any>()

    val bluetoothAdapter: BluetoothAdapter by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    val bluetoothScanner: BluetoothLeScanner? by lazy {
        bluetoothAdapter.bluetoothLeScanner
    }

    @JvmField var foundDevices = ArrayList<DiscoveredDevice>()

    @JvmField val scanCallback = DeviceScanCallback(this)

    val pendingUpdates = mutableListOf<DeviceUpdate>()

    val serviceConnection = BleServiceConnection(this)

    @JvmField var scanJob: Job? = null

    @JvmField var listener: DeviceListListener? = null

    var connectCallback: ConnectCallback? = null

    @Volatile
    var discoveryJob: Job? = null

    @Volatile
    var reconnectJob: Job? = null

    /**
     * Set just before unbinding; while it is neither completed nor cancelled, disconnectService
     * returns at once instead of unbinding again.
     */
    var unbindDeferred: CompletableDeferred<Unit>? = null

    @JvmField var service: BleService? = null

    var connectedDevice: DiscoveredDevice? = null

    @JvmField var isBound = false

    var connectionState: ConnectionState? = null

    /** The job of the connection attempt under way, if any. */
    @JvmField var connectJob: Job? = null

    /** APDUs sent over BLE that still wait for their answer. */
    @JvmField val pendingRequests = ArrayList<PendingRequest>()

    /**
     * Synchronized so that two callers cannot both find no live job and launch two; a running job
     * is kept, otherwise BleScanCoroutine type 0 calls disconnectService.
     */
    @Synchronized
    fun ensureReconnecting() {
        Logs.tree.debug()
        val reconnectJob = reconnectJob
        if (reconnectJob != null && !reconnectJob.isCompleted && !reconnectJob.isCancelled) return
        this@BleDeviceManager.reconnectJob = scope.launch {
            BleScanCoroutine(0, this@BleDeviceManager).run()
        }
    }

    suspend fun disconnectService() {
        Logs.tree.debug()
        val deferred = unbindDeferred
        // An unbind is already in progress
        if (deferred != null && !deferred.isCancelled && !deferred.isCompleted) return

        val service = this@BleDeviceManager.service
        if (service != null && service.X) {
            val connection = service.c0
            if (connection != null) {
                val session = connection.session
                // When there are no pending requests and no chunks but a packet is still set, type
                // 1 waits 500 ms and calls this method again, and it repeats for as long as that
                // holds.
                if (session.pending.isEmpty() &&
                    session.chunks.isEmpty() &&
                    session.currentPacket != null
                ) {
                    // Retry later instead of unbinding now
                    scope.launch {
                        BleScanCoroutine(1, this@BleDeviceManager).run()
                    }
                    return
                }
            }
        }

        if (service != null && service.X) {
            // Stored before unbindService so that a concurrent call sees an unbind in progress;
            // this call then suspends until the deferred is completed or cancelled.
            unbindDeferred = CompletableDeferred()
            context.unbindService(serviceConnection)
            unbindDeferred!!.await()
        }
    }

    fun stopScan() {
        Logs.tree.debug()
        this@BleDeviceManager.scanJob?.cancel()
        this@BleDeviceManager.scanJob = null
        // A SecurityException is swallowed, so ScanStopped is still emitted.
        try {
            bluetoothScanner?.stopScan(scanCallback)
        } catch (_: SecurityException) {
        }

        events.tryEmit(ScanStopped)
    }

    companion object {
        /**
         * Returns null when there is no scan record, no UUID list, no first UUID or no device
         * name; an unknown first UUID makes modelFromUuid throw.
         */
        fun createDevice(manager: BleDeviceManager, result: ScanResult): DiscoveredDevice? {
            val device = result.device
            val rssi = result.rssi
            val record = result.scanRecord ?: return null
            val uuids = record.serviceUuids?.map { it.uuid }?.distinct() ?: return null
            val name = device.name
            val serviceUuid = uuids.firstOrNull()?.toString() ?: return null

            return when {
                name != null && uuids.isNotEmpty() -> {
                    Logs.tree.debug()
                    DiscoveredDevice(
                        address = device.address,
                        name = name,
                        serviceUuid = serviceUuid,
                        rssi = rssi,
                        deviceModel = modelFromUuid(serviceUuid)
                    )
                }
                else -> null
            }
        }

        /**
         * Compares case-insensitively against four fixed UUIDs and throws IllegalStateException
         * for any other.
         */
        fun modelFromUuid(uuid: String): DeviceModel = when {
            uuid.equals(
                "13D63400-2C97-6004-0000-4C6564676572",
                ignoreCase = true
            ) -> DeviceModel.STAX
            uuid.equals(
                "13D63400-2C97-3004-0000-4C6564676572",
                ignoreCase = true
            ) -> DeviceModel.FLEX
            uuid.equals(
                "13D63400-2C97-8004-0000-4C6564676572",
                ignoreCase = true
            ) -> DeviceModel.APEX
            uuid.equals(
                "13D63400-2C97-0004-0000-4C6564676572",
                ignoreCase = true
            ) -> DeviceModel.NANOX
            else -> throw IllegalStateException("$uuid is not an known uuid")
        }

        suspend fun connect(
            manager: BleDeviceManager,
            address: String,
            callback: ConnectCallback
        ) {
            Logs.tree.debug()
            // Any previous binding is released before the callback is replaced; disconnectService
            // may instead return early and schedule a retry.
            manager.stopScan()
            manager.disconnectService()
            manager.connectCallback = callback

            var device = manager.foundDevices.find { it.address == address }
            // Bonded devices report no signal strength, so rssi is set to 0; an unknown cached
            // UUID throws in modelFromUuid.
            if (device == null) {
                val bondedDevice = manager.bluetoothAdapter.bondedDevices
                    .find { it.address == address }
                if (bondedDevice != null) {
                    // With no cached UUIDs the device stays unresolved.
                    val uuid = bondedDevice.uuids?.firstOrNull()?.uuid?.toString()
                    device = uuid?.let {
                        DiscoveredDevice(
                            address = bondedDevice.address,
                            name = bondedDevice.name,
                            serviceUuid = it,
                            rssi = 0,
                            deviceModel = modelFromUuid(it)
                        )
                    }
                }
            }

            // bindService only starts the connection; the outcome arrives later through
            // serviceConnection.
            if (device != null) {
                manager.connectedDevice = device
                val intent = Intent(manager.context, BleService::class.java)
                manager.context.bindService(
                    intent,
                    manager.serviceConnection,
                    0x1
                )
            } else {
                // The cast throws ClassCastException for a callback that is not a
                // ConnectResultHandler; the emit on errors then suspends until the subscribers
                // have received it.
                manager.connectCallback?.let {
                    (it as ConnectResultHandler).onConnectionState(ConnectionState.DEVICE_NOT_FOUND)
                }
                manager.errors.emit(ConnectionFailure())
            }
        }
    }
}
