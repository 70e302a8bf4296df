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

import gh.u_2;

import hex.HexUtils;

import java.util.List;

import po.v_2;

import so.q0_2;
import so.r0_2;

/**
 * Turns GATT callbacks into BleEvents and hands each one to dispatch.
 */
public final class GattCallback extends BluetoothGattCallback {
    public final q0_2 _events = r0_2.b(1, 0, 4);
    /**
     * Set only by a successful service discovery and never cleared in this class. Until it is set,
     * MTU callbacks are ignored.
     */
    public boolean servicesDiscovered;

    /**
     * Every callback routes its event through here, so all events are delivered the same way.
     */
    public final void dispatch(BleEvent event) {
        v_2.v(new SuspendLambdaBody(this, event, null, 3));
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        wl.i.f(gatt, "gatt");
        wl.i.f(characteristic, "characteristic");
        u_2 logger = rp.a_2.a;
        byte[] value = characteristic.getValue();
        wl.i.e(value, "getValue(...)");
        HexUtils.toHex(value);
        Object[] objArr = new Object[0];
        logger.getClass();
        u_2.a(objArr);
        // The value is read again rather than reusing the first read; the hex string from the line
        // above is never used.
        byte[] value2 = characteristic.getValue();
        wl.i.e(value2, "getValue(...)");
        dispatch(new CharacteristicChanged(value2));
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        wl.i.f(gatt, "gatt");
        wl.i.f(characteristic, "characteristic");
        u_2 logger = rp.a_2.a;
        Object[] objArr = new Object[0];
        logger.getClass();
        u_2.a(objArr);
        // Status 0 is GATT_SUCCESS; any other status is reported as a failed write.
        dispatch(new WriteCharacteristicAck(status == 0));
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        wl.i.f(gatt, "gatt");
        u_2 logger = rp.a_2.a;
        Object[] objArr = new Object[0];
        logger.getClass();
        u_2.a(objArr);
        // Only new states 0 and 2 produce an event; any other state change is dropped.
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
        wl.i.f(gatt, "gatt");
        super.onDescriptorWrite(gatt, descriptor, status);
        u_2 logger = rp.a_2.a;
        Object[] objArr = new Object[0];
        logger.getClass();
        u_2.a(objArr);
        dispatch(new WriteDescriptorAck(status == 0));
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        // MTU results that arrive before services are discovered are dropped without any event.
        if (this.servicesDiscovered) {
            u_2 logger = rp.a_2.a;
            Object[] objArr = new Object[0];
            logger.getClass();
            u_2.a(objArr);
            if (status == 0) {
                // Subtracts the 3-byte ATT header to get the usable payload. For example, an MTU
                // of 23 gives 20.
                dispatch(new MtuNegotiated(mtu - 3));
            } else {
                u_2.d();
                dispatch(BleReady.INSTANCE);
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        wl.i.f(gatt, "gatt");
        u_2 logger = rp.a_2.a;
        Object[] objArr = new Object[0];
        logger.getClass();
        u_2.a(objArr);
        // On failure BleReady is dispatched, the same as a failed MTU change, and
        // servicesDiscovered stays false.
        if (status == 0) {
            this.servicesDiscovered = true;
            List<BluetoothGattService> services = gatt.getServices();
            wl.i.e(services, "getServices(...)");
            dispatch(new ServicesDiscovered(services));
            return;
        }
        u_2.d();
        dispatch(BleReady.INSTANCE);
    }
}
