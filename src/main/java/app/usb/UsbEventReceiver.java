/*
 * Broadcast receiver with one of two roles chosen by mode: in mode 0 it watches device attach and
 * detach broadcasts, and otherwise it waits for the permission-result action. On that result it
 * unregisters itself from the connection's context. It then either reports failure to the
 * connection's listener with null or asks the connection to open the device.
 */
package app.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import app.ledger.transport.ConnectLambda;

import kotlin.jvm.internal.Intrinsics;

public final class UsbEventReceiver extends BroadcastReceiver {
    /** 0 handles attach/detach events, any other value the permission result. */
    public final int mode;
    public final UsbConnection connection;

    public UsbEventReceiver(UsbConnection connection, int mode) {
        super();
        this.mode = mode;
        this.connection = connection;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                UsbDevice usbDevice;
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action = intent.getAction();
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    // Attach and detach both read the device extra. With a device present, the
                    // only step is connection.getClass(), which throws NullPointerException if
                    // connection is null; otherwise nothing happens.
                    usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        this.connection.getClass();
                        return;
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice == null) {
                        return;
                    }
                    this.connection.getClass();
                    return;
                } else {
                    // Any other action is ignored.
                    return;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Only the action string app.torrerel.USB_PERMISSION is handled, and other
                // broadcasts in this mode do nothing.
                if ("app.torrerel.USB_PERMISSION".equals(intent.getAction())) {
                    // Holds the receiver's own lock while unregistering and dispatching, so two
                    // calls on this receiver cannot interleave these steps.
                    synchronized (this) {
                        this.connection.getClass();
                        try {
                            // Unregistering makes the receiver one-shot. A failure here, such as
                            // the receiver no longer being registered, is printed and processing
                            // continues.
                            this.connection.context.unregisterReceiver(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Permission is checked with UsbManager.hasPermission rather than the
                        // intent's extras. A null device or a denied permission sends null to the
                        // listener when one is set.
                        if (this.connection.device == null || !this.connection.usbManager.hasPermission(this.connection.device)) {
                            ConnectLambda connectLambda = this.connection.listener;
                            if (connectLambda != null) {
                                connectLambda.invoke(null);
                            }
                        } else {
                            UsbDevice usbDevice2 = this.connection.device;
                            Intrinsics.checkNotNull(usbDevice2);
                            // When permission is granted, the stored device is handed back to the
                            // connection to be opened.
                            this.connection.openDevice(usbDevice2);
                        }
                    }
                }
                break;
        }
    }
}
