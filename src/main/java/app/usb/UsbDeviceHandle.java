/*
 * Opens a USB device, claims its first interface and records the IN and OUT endpoints found on it,
 * along with a 64-byte buffer and a single-thread executor. The constructor either finishes with
 * an open connection and a claimed interface or throws. close() then releases the interface,
 * closes the connection and shuts the executor down, in that order.
 */
package app.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class UsbDeviceHandle {

    public final UsbDevice device;
    public final UsbDeviceConnection connection;
    public final UsbInterface usbInterface;
    public final UsbEndpoint inEndpoint;
    public final UsbEndpoint outEndpoint;
    public final byte[] buffer;
    public final ExecutorService executor;

    public UsbDeviceHandle(UsbManager manager, UsbDevice device) throws Exception {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(device, "device");
        UsbInterface iFace = device.getInterface(0);
        Intrinsics.checkNotNullExpressionValue(iFace, "getInterface(...)");
        int endpointCount = iFace.getEndpointCount();
        UsbEndpoint inEndpoint = null;
        UsbEndpoint outEndpoint = null;
        // Each endpoint with the IN direction replaces inEndpoint, and each other endpoint
        // replaces outEndpoint. The last endpoint of each direction therefore wins, and a
        // direction with no endpoint leaves its field null.
        for (int i = 0; i < endpointCount; i++) {
            UsbEndpoint endpoint = iFace.getEndpoint(i);
            // 128 is UsbConstants.USB_DIR_IN
            if (endpoint.getDirection() == 128) {
                inEndpoint = endpoint;
            } else {
                outEndpoint = endpoint;
            }
        }
        UsbDeviceConnection connection = manager.openDevice(device);
        if (connection == null) {
            // A null connection from openDevice becomes a plain Exception with no message, so the
            // caller sees the failure before any field is set.
            throw new Exception();
        }
        // Passing force=true asks Android to detach any kernel driver bound to the interface
        // before claiming it.
        connection.claimInterface(iFace, true);
        this.device = device;
        this.connection = connection;
        this.usbInterface = iFace;
        this.inEndpoint = inEndpoint;
        this.outEndpoint = outEndpoint;
        this.buffer = new byte[64];
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor(...)");
        this.executor = executor;
    }

    public final void close() {
        // One try block covers all three steps, so an exception prints its stack trace and skips
        // any steps after it.
        try {
            this.connection.releaseInterface(this.usbInterface);
            this.connection.close();
            this.executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
