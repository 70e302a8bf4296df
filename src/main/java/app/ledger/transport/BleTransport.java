/*
 * Singleton Bluetooth LE implementation of Transport that keeps connection progress in static
 * fields shared with BleDeviceLambda. connect marks a device as current and launches a coroutine
 * on the BleDeviceManager's scope, passing success and failure lambdas that report progress or
 * move on to the next scanned device. sendApdu turns the hex command into bytes, writes it through
 * the BleService, and registers both status callbacks under the returned request id. disconnect
 * stops scanning and resets the static state. Every method depends on getService, which returns
 * null until contextRef holds a live Context.
 */
package app.ledger.transport;

import app.session.MultiFunction;

import android.content.Context;

import com.ledger.live.ble.service.BleService;

import app.logging.Logger;

import app.core2.HexUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.jobs.ConnectTask;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;

import app.ble2.BleDeviceManager;
import app.ble2.BleDeviceManagerHolder;

import app.ble.errors.BleException;
import app.gatt.GattConnection;
import app.ble.requests.PendingRequest;
import app.permissions.WalletTaskCoroutine;

import app.device.connection.StatusCallback;

import kotlin.jvm.internal.Intrinsics;

import app.ble.model.DiscoveredDevice;
import app.ble.model.ConnectionState;

/**
 * Bluetooth LE transport layer for communicating with a Ledger device
 * through {@link BleDeviceManager} and {@link BleService}.
 */
public final class BleTransport implements Transport {

    public static final BleTransport INSTANCE = new BleTransport();

    /**
     * Held weakly, so once the Context is collected getService returns null and connect and
     * sendApdu do nothing.
     */
    public static WeakReference<Context> contextRef = null;
    public static boolean ready = true;
    /**
     * Devices found by scanning; the failure path in BleDeviceLambda walks this list in order to
     * choose the next device to try.
     */
    public static List<DiscoveredDevice> scannedDevices = CollectionsKt.emptyList();
    /**
     * Devices whose connection already failed; they are skipped when a new device is chosen.
     */
    public static ArrayList<DiscoveredDevice> attemptedDevices = new ArrayList<>();
    /**
     * Device of the attempt in progress; connection results for any other device id are ignored.
     */
    public static DiscoveredDevice currentDevice = null;

    public static BleDeviceManager getService() {
        WeakReference<Context> ref = contextRef;
        if (ref == null) return null;
        Context context = ref.get();
        if (context == null) return null;
        BleDeviceManager manager;
        // The lock keeps two threads from each creating a manager; the first Context to arrive
        // builds it, and later Contexts never replace it.
        synchronized (BleDeviceManagerHolder.LOCK) {
            manager = BleDeviceManagerHolder.instance;
            if (manager == null) {
                manager = new BleDeviceManager(context);
                BleDeviceManagerHolder.instance = manager;
            }
        }
        return manager;
    }

    public static void connect(DiscoveredDevice device, MultiFunction multiFunction) {
        // Set before the service check, so the device becomes current even when no manager is
        // available and nothing is launched.
        currentDevice = device;
        BleDeviceManager service = getService();
        if (service != null) {
            String str = device.id;
            BleDeviceLambda bleDeviceLambda = new BleDeviceLambda(device, multiFunction, 0);
            BleDeviceLambda bundleLambda = new BleDeviceLambda(device, multiFunction, 1);
            // Locking on the manager makes the cancel-then-launch pair atomic, so two concurrent
            // connect calls cannot both leave a running job behind.
            synchronized (service) {
                ConnectTask task = new ConnectTask(service, bleDeviceLambda, bundleLambda, 21);
                // Cancel any connection still running, then start one for this device
                Job job = service.connectJob;
                if (job != null && !job.isCompleted() && !job.isCancelled()) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                // The new job is stored so the next connect call can cancel it.
                service.connectJob = BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletTaskCoroutine(service, str, task, null));
            }
        }
    }

    @Override
    public void disconnect() {
        // An IllegalStateException from stopping the scan or reconnecting is swallowed so the
        // state reset below always runs.
        try {
            BleDeviceManager service = getService();
            if (service != null) service.stopScan();
            BleDeviceManager service2 = getService();
            if (service2 != null && service2.isBound) {
                BleDeviceManager service3 = getService();
                if (service3 != null) service3.ensureReconnecting();
            }
        } catch (IllegalStateException e) {
        }
        // Restores the initial values, so a later connect starts a fresh sequence with no devices
        // counted as attempted.
        scannedDevices = CollectionsKt.emptyList();
        attemptedDevices = new ArrayList<>();
        currentDevice = null;
        ready = true;
    }

    @Override
    public void sendApdu(String str, StatusCallback statusSuccess, StatusCallback statusError) {
        BleDeviceManager service = getService();
        if (service != null) {
            BleService bleService = service.service;
            // With a manager but no bound BleService the call throws; with no manager at all it
            // returns quietly and neither callback is ever invoked.
            if (bleService == null) {
                throw new IllegalStateException("Bluetooth service not connected, please use connect before");
            }
            // The command arrives as a hex string; for example "e001" becomes the two bytes 0xE0
            // and 0x01.
            byte[] bytes = HexUtils.hexToBytes(str);
            String requestId;
            synchronized (bleService) {
                Logger.log(new Object[0]);
                if (bleService.a0 == null) {
                    bleService.a(new BleException(ConnectionState.NO_DEVICE_ADDRESS));
                }
                GattConnection writer = bleService.c0;
                Intrinsics.checkNotNull(writer);
                requestId = writer.sendPacket(bytes);
                // Registered under the BleService lock, keyed by the id the writer returned: the
                // answer, looked up under the same lock, can't come before its request.
                service.pendingRequests.add(new PendingRequest(requestId, statusSuccess, statusError));
            }
        }
    }
}
