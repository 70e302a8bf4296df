/*
 * Turns Android GATT callbacks into BleEvent values and hands each one to dispatch, which blocks
 * the calling thread until the coroutine body built from this callback and the event finishes.
 * Characteristic notifications, write and descriptor acknowledgements, connection-state changes,
 * service discovery and MTU results each map to an event type. servicesDiscovered links two
 * callbacks: onServicesDiscovered sets it on success, and onMtuChanged reports nothing until it is
 * set.
 */
package app.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import app.ble.BleDisconnected;
import app.ble.BleEvent;
import app.ble.BleReady;
import app.ble.CharacteristicChanged;
import app.ble.MtuNegotiated;
import app.ble.ServicesDiscovered;
import app.ble.WriteCharacteristicAck;
import app.ble.WriteDescriptorAck;

import app.coroutines.SuspendLambdaBody;

import logs.Logs;

import app.core2.HexUtils;
import java.util.List;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;

public final class GattCallback extends BluetoothGattCallback {
    /**
     * Replay 1 with no extra buffer and SUSPEND overflow: the latest event is kept for new
     * collectors, and an emit can suspend while a subscriber still lags behind the buffered event.
     */
    public final MutableSharedFlow _events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    public boolean servicesDiscovered;

    public final void dispatch(BleEvent event) {
        // runBlocking keeps each callback synchronous, so this callback returns only after its
        // event has been handled. An interruption is rethrown as IllegalStateException.
        try { BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SuspendLambdaBody(this, event, null, 3)); } catch (InterruptedException e) { throw new IllegalStateException(e); }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatt, "gatt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        Logs.Tree logger = Logs.tree;
        byte[] value = characteristic.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        HexUtils.toHex(value);
        Object[] objArr = new Object[0];
        logger.getClass();
        Logs.tree.debug(objArr);
        byte[] value2 = characteristic.getValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        // Reads getValue again instead of reusing the logged array. Both reads are null-checked,
        // so a characteristic with no value throws here.
        dispatch(new CharacteristicChanged(value2));
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatt, "gatt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        Logs.Tree logger = Logs.tree;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logs.tree.debug(objArr);
        // Status 0 is BluetoothGatt.GATT_SUCCESS, so the ack carries true only on success.
        dispatch(new WriteCharacteristicAck(status == 0));
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatt, "gatt");
        Logs.Tree logger = Logs.tree;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logs.tree.debug(objArr);
        // Only newState values 0 and 2 produce an event; any other value returns without
        // dispatching.
        if (newState == 0) {
            dispatch(BleReady.INSTANCE);
        } else {
            if (newState != 2) {
                return;
            }
            dispatch(BleDisconnected.INSTANCE);
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatt, "gatt");
        super.onDescriptorWrite(gatt, descriptor, status);
        Logs.Tree logger = Logs.tree;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logs.tree.debug(objArr);
        dispatch(new WriteDescriptorAck(status == 0));
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // MTU results that arrive before a successful service discovery are dropped entirely,
        // failures included.
        if (this.servicesDiscovered) {
            Logs.Tree logger = Logs.tree;
            Object[] objArr = new Object[0];
            logger.getClass();
            Logs.tree.debug(objArr);
            if (status == 0) {
                // Subtracts 3 from the negotiated MTU before reporting it; for example, 185
                // becomes 182.
                dispatch(new MtuNegotiated(mtu - 3));
            } else {
                Logs.tree.warn();
                // A failed MTU request dispatches BleReady instead of a size.
                dispatch(BleReady.INSTANCE);
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatt, "gatt");
        Logs.Tree logger = Logs.tree;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logs.tree.debug(objArr);
        if (status == 0) {
            // Set before dispatch so that a later MTU callback is no longer ignored.
            this.servicesDiscovered = true;
            List<BluetoothGattService> services = gatt.getServices();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(services, "getServices(...)");
            dispatch(new ServicesDiscovered(services));
            return;
        }
        Logs.tree.warn();
        // Failed discovery dispatches BleReady and leaves servicesDiscovered unchanged.
        dispatch(BleReady.INSTANCE);
    }
}
