/*
 * One BroadcastReceiver class serving four roles chosen by kind, with target cast to whatever that
 * role needs. Kind 0 turns Bluetooth bond-state broadcasts into bond events for a BondRepository.
 * Kind 1 feeds battery and storage broadcasts into a WorkManager constraint tracker. Kind 2
 * forwards any broadcast to the AppCompat auto night mode hook, and every other kind reacts to the
 * Bluetooth adapter being switched off or on. The receiver holds no state beyond its two fields.
 */
package app.gatt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import app.ble.BleBonded;
import app.ble.BleCancel;
import app.ble.BleStart;

import bluetooth.BluetoothController;
import bluetooth.StateListener;

import androidx.appcompat.app.AppCompatInternals;

import app.device.connection.ConnectStep;
import app.device.connection.ErrorState;
import app.device.connection.DeviceConnectionManager;
import app.device.connection.TransportType;

import app.coroutines.SuspendLambdaBody;

import db.BondRepository;

import kotlinx.coroutines.BuildersKt;

import androidx.work.Logger;

public final class SystemEventReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive. It must agree with the runtime type of target, or the cast
     * in that branch fails.
     */
    public final int kind;
    public final Object target;

    public SystemEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                BondRepository bondRepository = (BondRepository) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
                Parcelable parcelableExtra = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // A bond broadcast without the device extra throws here rather than being skipped.
                kotlin.jvm.internal.Intrinsics.checkNotNull(parcelableExtra);
                BluetoothDevice bluetoothDevice = (BluetoothDevice) parcelableExtra;
                // 10, 11 and 12 are the BluetoothDevice bond states NONE, BONDING and BONDED,
                // mapped to cancel, start and bonded events; any other value is ignored.
                switch (bluetoothDevice.getBondState()) {
                    case 10: {
                        BleCancel bleCancel = BleCancel.INSTANCE;
                        // runBlocking holds onReceive until the body handling the event completes,
                        // and an interruption becomes an IllegalStateException.
                        try { BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SuspendLambdaBody(bondRepository, bleCancel, null, 4)); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                        break;
                    }
                    case 11: {
                        BleStart bleStart = BleStart.INSTANCE;
                        try { BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SuspendLambdaBody(bondRepository, bleStart, null, 4)); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                        break;
                    }
                    case 12: {
                        BleBonded bleBonded = BleBonded.INSTANCE;
                        try { BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new SuspendLambdaBody(bondRepository, bleBonded, null, 4)); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            // Every inner branch below returns, so this case never falls through into case 2.
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
                androidx.work.impl.constraints.trackers.ConstraintTracker<Boolean> batteryMonitor = (androidx.work.impl.constraints.trackers.ConstraintTracker<Boolean>) this.target;
                // Picks the handling from the tracker's class: charging, battery-not-low, or
                // anything else, which is treated as the storage tracker.
                switch (batteryMonitor instanceof androidx.work.impl.constraints.trackers.BatteryChargingTracker ? 0 : batteryMonitor instanceof androidx.work.impl.constraints.trackers.BatteryNotLowTracker ? 1 : 2) {
                    case 0: {
                        String action = intent.getAction();
                        if (action == null) {
                            return;
                        }
                        Logger constraintLogger = Logger.get();
                        constraintLogger.debug(Logger.tagWithPrefix("BatteryChrgTracker"), "Received ".concat(action));
                        // Power-connected and charging both map to true, and disconnected and
                        // discharging both map to false; other actions leave the state unchanged.
                        switch (action) {
                            case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                batteryMonitor.setState(Boolean.FALSE);
                                return;
                            case "android.os.action.DISCHARGING":
                                batteryMonitor.setState(Boolean.FALSE);
                                return;
                            case "android.os.action.CHARGING":
                                batteryMonitor.setState(Boolean.TRUE);
                                return;
                            case "android.intent.action.ACTION_POWER_CONNECTED":
                                batteryMonitor.setState(Boolean.TRUE);
                                return;
                            default:
                                return;
                        }
                    }
                    case 1: {
                        if (intent.getAction() == null) {
                            return;
                        }
                        Logger constraintLogger2 = Logger.get();
                        constraintLogger2.debug(Logger.tagWithPrefix("BatteryNotLowTracker"), "Received " + intent.getAction());
                        String action2 = intent.getAction();
                        if (action2 == null) {
                            return;
                        }
                        // The hash comparison only narrows which equals check runs; the equals
                        // call decides.
                        int hashCode = action2.hashCode();
                        if (hashCode == -1980154005) {
                            if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                batteryMonitor.setState(Boolean.TRUE);
                                return;
                            }
                            return;
                        } else if (hashCode == 490310653 && action2.equals("android.intent.action.BATTERY_LOW")) {
                            batteryMonitor.setState(Boolean.FALSE);
                            return;
                        } else {
                            return;
                        }
                    }
                    default: {
                        if (intent.getAction() == null) {
                            return;
                        }
                        Logger constraintLogger3 = Logger.get();
                        constraintLogger3.debug(Logger.tagWithPrefix("StorageNotLowTracker"), "Received " + intent.getAction());
                        String action3 = intent.getAction();
                        if (action3 == null) {
                            return;
                        }
                        int hashCode2 = action3.hashCode();
                        // For the storage tracker, low storage makes the state false and storage
                        // OK makes it true.
                        if (hashCode2 == -1181163412) {
                            if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                batteryMonitor.setState(Boolean.FALSE);
                                return;
                            }
                            return;
                        } else if (hashCode2 == -730838620 && action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                            batteryMonitor.setState(Boolean.TRUE);
                            return;
                        } else {
                            return;
                        }
                    }
                }
            case 2:
                // Runs for any intent this receiver gets; neither context nor intent is inspected.
                AppCompatInternals.onAutoNightModeChange(this.target);
                return;
            default: {
                BluetoothController bluetoothController = (BluetoothController) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
                String action4 = intent.getAction();
                // Only the adapter STATE_CHANGED action is handled; anything else, including a
                // null action, returns.
                if (action4 == null || action4.hashCode() != -1530327060 || !action4.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    return;
                }
                // Integer.MIN_VALUE is returned when the extra is missing, and it falls into the
                // ignored branch.
                int intExtra3 = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                // 10 and 12 are BluetoothAdapter STATE_OFF and STATE_ON; the turning-on and
                // turning-off states are ignored.
                if (intExtra3 == 10) {
                    // ErrorState here is the imported app.device.connection type, which shadows
                    // the same-package app.gatt.ErrorState. It reports a failure at the CONNECT
                    // step.
                    bluetoothController.dispatch(new ErrorState(ConnectStep.CONNECT, null, null));
                    return;
                } else if (intExtra3 != 12) {
                    return;
                } else {
                    DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
                    StateListener stateListener = new StateListener(bluetoothController, 0);
                    // Switching the adapter on starts a BLE connection, passing a new
                    // StateListener built around this controller.
                    DeviceConnectionManager.connect(TransportType.BLE, stateListener);
                    return;
                }
            }
        }
    }
}
