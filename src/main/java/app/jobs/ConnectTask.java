/*
 * Adapts a ConnectResultHandler to two Kotlin functions: each handler call is forwarded unchanged
 * to its matching function, so whoever starts a BleDeviceManager connection can pass plain lambdas
 * instead of a handler.
 */
package app.jobs;

import app.ble.model.ConnectionState;
import app.ble.model.DiscoveredDevice;
import app.ble2.BleDeviceManager;

import handlers.ConnectResultHandler;

import kotlin.jvm.functions.Function1;

/**
 * One BLE connection attempt of a BleDeviceManager: onConnected gets the connected device, onFailure
 * the ConnectionState that made it fail.
 */
public final class ConnectTask implements ConnectResultHandler {
    public final BleDeviceManager manager;
    public final Function1 onConnected;
    public final Function1 onFailure;
    public final int kind;

    public ConnectTask(BleDeviceManager manager, Function1 onConnected, Function1 onFailure, int kind) {
        this.manager = manager;
        this.onConnected = onConnected;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public final void onConnected(DiscoveredDevice device) {
        this.onConnected.invoke(device);
    }

    @Override
    public final void onConnectionState(ConnectionState state) {
        // Every state that reaches this method is forwarded to onFailure; nothing here filters it,
        // so any state the manager reports counts as a failure.
        this.onFailure.invoke(state);
    }
}
