/*
 * Singleton USB implementation of Transport that keeps connection progress in static fields and
 * reaches the device through a lazily created UsbConnection. connect marks a device as current and
 * asks the connection to open it, and ConnectLambda kind 1 continues the flow with the opened
 * handle. If that call throws, the device is recorded as attempted and the next untried scanned
 * device is connected recursively, or a CONNECT error is reported once none remain. sendApdu sends
 * the hex command to the current device id and routes the reply through ConnectLambda kind 0.
 * disconnect closes the handle, unregisters the permission receiver and resets the static state.
 */
package app.ledger.transport;

import app.session.AnimationCallback;
import app.session.MultiFunction;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import kotlin.Lazy;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.device.connection.ConnectStep;
import app.device.connection.ErrorState;
import app.device.connection.StatusCallback;

import app.usb.UsbConnection;
import app.usb.UsbDeviceHandle;
import app.usb.UsbEventReceiver;

import kotlin.jvm.internal.Intrinsics;

/**
 * USB transport layer for communicating with a Ledger device through {@link UsbConnection}.
 */
public final class UsbTransport implements Transport {

    public static final UsbTransport INSTANCE = new UsbTransport();

    /**
     * Created on the first getService call and reused after that, so every method shares one
     * UsbConnection.
     */
    public static final Lazy serviceLazy = kotlin.LazyKt.lazy(new AnimationCallback(21));

    public static Context context = null;
    public static boolean ready = true;
    /**
     * Typed as Object but iterated as an Iterable of UsbDevice in connect, so anything stored here
     * must be a list of UsbDevice.
     */
    public static Object scannedDevices = CollectionsKt.emptyList();
    public static ArrayList<UsbDevice> attemptedDevices = new ArrayList<>();
    public static UsbDevice currentDevice = null;

    public static UsbConnection getService() {
        return (UsbConnection) serviceLazy.getValue();
    }

    public static void connect(UsbDevice usbDevice, MultiFunction multiFunction) {
        currentDevice = usbDevice;
        try {
            // Only a thrown exception starts the retry below; a null handle passed to the callback
            // is reported as an error by ConnectLambda without retrying.
            getService().connect(usbDevice.getDeviceId(), new ConnectLambda(1, multiFunction, usbDevice));
        } catch (Throwable unused) {
            ArrayList<UsbDevice> attempted = attemptedDevices;
            UsbDevice failedDevice = currentDevice;
            Intrinsics.checkNotNull(failedDevice);
            attempted.add(failedDevice);
            currentDevice = null;
            // First scanned device that has not been attempted yet
            UsbDevice nextDevice = null;
            // Devices are matched by id. For example, with scanned [d1, d2] and attempted [d1], d2
            // is tried next. Each failure adds one device to attempted, so the recursion ends
            // after at most one try per scanned device.
            for (Object item : (Iterable<?>) scannedDevices) {
                UsbDevice usbDevice2 = (UsbDevice) item;
                boolean tried = false;
                for (UsbDevice previous : attemptedDevices) {
                    if (previous.getDeviceId() == usbDevice2.getDeviceId()) {
                        tried = true;
                        break;
                    }
                }
                if (!tried) {
                    nextDevice = usbDevice2;
                    break;
                }
            }
            if (nextDevice != null) {
                connect(nextDevice, multiFunction);
                return;
            }
            currentDevice = null;
            multiFunction.invoke(new ErrorState(ConnectStep.CONNECT, null, null));
        }
    }

    @Override
    public void disconnect() {
        if (getService().connection != null) {
            UsbDeviceHandle usbDeviceHandle = getService().connection;
            if (usbDeviceHandle != null) {
                usbDeviceHandle.close();
            }
        }
        UsbConnection service = getService();
        // The receiver is unregistered and the flags cleared only while connected with a receiver
        // present; otherwise they are left unchanged.
        if (service.isConnected) {
            UsbEventReceiver receiver = service.permissionReceiver;
            if (receiver != null) {
                service.context.unregisterReceiver(receiver);
                service.isConnected = false;
                service.listener = null;
            }
        }
        // Resets to the initial values so the next connect starts with no devices counted as
        // attempted.
        scannedDevices = CollectionsKt.emptyList();
        attemptedDevices = new ArrayList<>();
        currentDevice = null;
        ready = true;
    }

    @Override
    public void sendApdu(String str, StatusCallback statusSuccess, StatusCallback statusError) {
        try {
            UsbConnection service = getService();
            UsbDevice usbDevice = currentDevice;
            // With no current device this throws, and the catch below reports the failure to the
            // error callback.
            Intrinsics.checkNotNull(usbDevice);
            service.sendHex(usbDevice.getDeviceId(), str, new ConnectLambda(0, statusSuccess, statusError));
        } catch (Throwable th) {
            String message = th.getMessage();
            // A failure without a message is reported as an empty string, so the error callback
            // never receives null from here.
            statusError.invoke(message == null ? "" : message);
        }
    }
}
