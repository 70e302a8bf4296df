/*
 * Handles the two outcomes of a Bluetooth LE connection attempt started by BleTransport.connect:
 * kind 0 receives the connected device, and any other kind receives a failure state. Both first
 * compare the captured device's id with BleTransport.currentDevice, so results from an attempt
 * that a later connect call or disconnect has replaced are dropped. On success the callback gets
 * ConnectingToTonApp and a follow-up runnable is posted to the main thread. On failure the device
 * joins BleTransport.attemptedDevices and the next untried scanned device is connected, or a
 * CONNECT error is reported once none remain.
 */
package app.ledger.transport;

import app.session.MultiFunction;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

import java.util.ArrayList;

import app.device.connection.BleDeviceHolder;
import app.device.connection.ConnectingToTonApp;
import app.device.connection.ConnectStep;
import app.device.connection.ErrorState;

import app.runnables.RunnableLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.ble.model.DiscoveredDevice;
import app.ble.model.ConnectionState;

/**
 * Bluetooth connection callback; kind 0 handles a connected device,
 * any other kind handles a failure and tries the next scanned device.
 */
public final class BleDeviceLambda implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for a connected device, any other value for a connection
     * failure.
     */
    public final int kind;
    public final DiscoveredDevice device;
    public final MultiFunction callback;

    public BleDeviceLambda(DiscoveredDevice discoveredDevice, MultiFunction multiFunction, int i) {
        kind = i;
        device = discoveredDevice;
        callback = multiFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MultiFunction multiFunction = callback;
        DiscoveredDevice device = this.device;
        switch (kind) {
            case 0: {
                DiscoveredDevice discoveredDevice = (DiscoveredDevice) obj;
                Intrinsics.checkNotNullParameter(discoveredDevice, "it");
                DiscoveredDevice discoveredDevice2 = BleTransport.currentDevice;
                // The result counts only while this device is still the current attempt; after a
                // newer connect or a disconnect, currentDevice differs and nothing is reported.
                if (Intrinsics.areEqual(discoveredDevice2 != null ? discoveredDevice2.id : null, device.id)) {
                    multiFunction.invoke(new ConnectingToTonApp(new BleDeviceHolder(discoveredDevice)));
                    // Posting through the main looper defers the runnable until after this invoke
                    // returns and runs it on the UI thread, whatever thread delivered the
                    // connection result.
                    new Handler(Looper.getMainLooper()).post(new RunnableLambda(1, multiFunction, device));
                }
                return unit;
            }
            default: {
                ConnectionState connectionState = (ConnectionState) obj;
                Intrinsics.checkNotNullParameter(connectionState, "it");
                DiscoveredDevice discoveredDevice3 = BleTransport.currentDevice;
                if (Intrinsics.areEqual(discoveredDevice3 != null ? discoveredDevice3.id : null, device.id)) {
                    // The failing device is added before the search below, so the loop never picks
                    // it again; currentDevice is cleared so late results for it are ignored.
                    ArrayList<DiscoveredDevice> arrayList = BleTransport.attemptedDevices;
                    DiscoveredDevice discoveredDevice4 = BleTransport.currentDevice;
                    Intrinsics.checkNotNull(discoveredDevice4);
                    arrayList.add(discoveredDevice4);
                    BleTransport.currentDevice = null;
                    // First scanned device that has not been attempted yet
                    DiscoveredDevice discoveredDevice6 = null;
                    // Matching is by id. For example, with scanned devices [A, B, C] and attempted
                    // [A], the loop picks B; with attempted [A, B, C] it finds none.
                    for (DiscoveredDevice discoveredDevice5 : BleTransport.scannedDevices) {
                        boolean attempted = false;
                        for (DiscoveredDevice previous : BleTransport.attemptedDevices) {
                            if (previous.id.equals(discoveredDevice5.id)) {
                                attempted = true;
                                break;
                            }
                        }
                        if (!attempted) {
                            discoveredDevice6 = discoveredDevice5;
                            break;
                        }
                    }
                    if (discoveredDevice6 != null) {
                        // connect sets currentDevice to the new device and builds fresh lambdas
                        // with the same callback, so each failure either moves the chain to
                        // another scanned device or ends it.
                        BleTransport.connect(discoveredDevice6, multiFunction);
                        return unit;
                    }
                    BleTransport.currentDevice = null;
                    // Reached only when every scanned device has been attempted, including when no
                    // devices were scanned at all.
                    multiFunction.invoke(new ErrorState(ConnectStep.CONNECT, null, null));
                    return unit;
                }
                return unit;
            }
        }
    }
}
