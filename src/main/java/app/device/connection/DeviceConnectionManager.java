/*
 * Starts a device connection over BLE or USB and serves the wallet SDK's device requests. connect
 * records the state callback and transport type, registers the singleton for wallet events and
 * drops the previous transport. It then either starts a filtered BLE scan or picks the first
 * matching attached USB device; each branch reports Success first, and ErrorState at CONNECT when
 * it fails. onWalletEvent answers device-info requests from the device held in the shared state,
 * and forwards APDU requests to the transport chosen by the last connect.
 */
package app.device.connection;

import accounts.ConstraintsApplier;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.ParcelUuid;

import app.ble2.BleDeviceManager;
import app.ble2.BleScanCoroutine;
import app.core.ConnectedDevice;
import app.core.WalletEvent;
import app.ledger.transport.BleTransport;
import app.ledger.transport.Transport;
import app.ledger.transport.UsbTransport;
import app.session.MultiFunction;
import app.usb.UsbConnection;
import app.usb.UsbDeviceHandle;
import app.wallet.ApduEvent;
import app.wallet.DeviceInfoEvent;
import app.wallet.ResponseCallback;
import app.wallet.WalletEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceConnectionManager implements WalletEventListener {
    /**
     * State callback from the latest connect; StateNotifier calls it after updating state.
     */
    public static kotlin.jvm.functions.Function1 callback;
    /**
     * Transport chosen by the latest connect. onWalletEvent sends APDUs through it, and connect
     * disconnects it before switching.
     */
    public static Transport activeScanner;
    public static TransportType transport;

    public static final DeviceConnectionManager INSTANCE = new DeviceConnectionManager();
    /**
     * Current connection state, starting idle. StateNotifier writes it, and onWalletEvent reads it
     * to find the connected device.
     */
    public static ConnectionState state = IdleState.INSTANCE;

    public static void connect(TransportType pickedTransport, kotlin.jvm.functions.Function1 newStateHandler) {
        MultiFunction stateListener;
        callback = newStateHandler;
        transport = pickedTransport;
        app.wallet.ApiBridge.addListener(INSTANCE); // the SDK's device calls (ApduEvent) come to the transport
        // The previous transport is disconnected and cleared before the new one is picked, so
        // APDUs stop going to the old transport as soon as a new connect begins.
        Transport transportService = activeScanner;
        if (transportService != null) {
            transportService.disconnect();
        }
        activeScanner = null;
        switch (pickedTransport.ordinal()) {
            // BLE (ordinal 0): the listener first receives Success. Then either the scan starts
            // and later events come through bleManager.listener, or control falls out of the
            // labeled block to the shared failure path.
            case 0:
                Transport transportService2 = BleTransport.INSTANCE;
                activeScanner = transportService2;
                stateListener = new MultiFunction(0x14);
                // A transport not marked ready is disconnected, and ready is then cleared either
                // way, so the new session starts as not ready.
                if (!BleTransport.ready) {
                    transportService2.disconnect();
                }
                BleTransport.ready = false;
                stateListener.invoke(Success.INSTANCE);
                BleDeviceManager bleManager = BleTransport.getService();
                scan:
                {
                    // A null manager skips the scan and lands on the failure path below.
                    if (bleManager != null) {
                        ConstraintsApplier bleListener = new ConstraintsApplier(22, stateListener);
                        logs.Logs.tree.getClass();
                        logs.Logs.tree.debug(new Object[0]);
                        // The manager's listener is replaced with one built around stateListener,
                        // so later scan and connection events reach this connect's listener.
                        bleManager.listener = bleListener::invoke;
                        bleManager.ensureReconnecting();
                        bleManager.stopScan();
                        Context context = bleManager.context;
                        // From API level 31 (0x1f), both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must
                        // be granted (0 is PERMISSION_GRANTED); below that level no runtime check
                        // is done here. A missing permission goes to the failure path.
                        if (Build.VERSION.SDK_INT < 0x1f
                                || androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0
                                && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                            // Four service-UUID filters; Android reports a result that matches any
                            // one of them.
                            ArrayList filters = new ArrayList();
                            ScanFilter x = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString("13D63400-2C97-0004-0000-4C6564676572"))).build();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(x, "build(...)");
                            filters.add(x);
                            x = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString("13d63400-2c97-6004-0000-4c6564676572"))).build();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(x, "build(...)");
                            filters.add(x);
                            x = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString("13d63400-2c97-3004-0000-4c6564676572"))).build();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(x, "build(...)");
                            filters.add(x);
                            x = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UUID.fromString("13d63400-2c97-8004-0000-4c6564676572"))).build();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(x, "build(...)");
                            filters.add(x);
                            bleManager.foundDevices = new ArrayList();
                            ScanSettings build = new ScanSettings.Builder().setScanMode(2).setNumOfMatches(2).setMatchMode(2).setScanMode(1).setCallbackType(1).build();
                            BluetoothLeScanner scanner = bleManager.getBluetoothScanner();
                            // A null scanner logs a warning and fails the connect.
                            if (scanner != null) {
                                try {
                                    scanner.startScan(filters, build, bleManager.scanCallback);
                                } catch (SecurityException e) {
                                    logs.Logs.tree.getClass();
                                    logs.Logs.tree.error(new Object[0]);
                                    // A SecurityException from startScan leaves the labeled block,
                                    // so control reaches the disconnect and ErrorState below.
                                    break scan;
                                }
                                // The scan coroutine is launched only when no job exists yet, so
                                // repeated connects keep the job started first.
                                if (bleManager.scanJob == null) {
                                    bleManager.scanJob = kotlinx.coroutines.BuildersKt.launch(bleManager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new BleScanCoroutine(2, bleManager).run(continuation));
                                }
                                // Returning here skips the failure path; success on BLE means only
                                // that scanning began.
                                return;
                            }
                            logs.Logs.tree.warn();
                        }
                    }
                }
                // Reached only when the manager is null, a permission is missing, startScan throws
                // SecurityException, or the scanner is null.
                transportService2.disconnect();
                stateListener.invoke(new ErrorState(ConnectStep.CONNECT, null, null));
                return;
            // USB (ordinal 1): the listener receives Success. Then either a connection to the
            // first matching device starts, or ErrorState at CONNECT is sent.
            case 1:
                Transport transportService3 = UsbTransport.INSTANCE;
                activeScanner = transportService3;
                stateListener = new MultiFunction(0x15);
                if (!UsbTransport.ready) {
                    transportService3.disconnect();
                }
                UsbConnection usbService = UsbTransport.getService();
                // The attach/detach receiver is registered only once. isConnected marks that it is
                // in place, so later connects don't register it again.
                if (!usbService.isConnected) {
                    IntentFilter intent = new IntentFilter();
                    intent.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                    intent.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                    // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps can't send to
                    // this receiver.
                    androidx.core.content.ContextCompat.registerReceiver(usbService.context, usbService.permissionReceiver, intent, 4);
                    usbService.isConnected = true;
                }
                UsbTransport.ready = false;
                stateListener.invoke(Success.INSTANCE);
                UsbManager usbManager = UsbTransport.getService().usbManager;
                // A null UsbManager throws here instead of being treated as having no devices.
                kotlin.jvm.internal.Intrinsics.checkNotNull(usbManager);
                Collection<UsbDevice> values = usbManager.getDeviceList().values();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                List mutableList = kotlin.collections.CollectionsKt.filterNotNull(kotlin.collections.CollectionsKt.toList(values));

                // Keep only the attached devices with the expected vendor id.
                ArrayList matchingDevices = new ArrayList();
                for (Object element : (ArrayList) mutableList) {
                    if (((UsbDevice) element).getVendorId() == 11415) {
                        matchingDevices.add(element);
                    }
                }
                // The filtered list replaces any earlier scan result, even when it is empty.
                UsbTransport.scannedDevices = matchingDevices;
                // Connects only when no device is current and at least one device matches. With
                // two matching devices, the first listed is used; with none, or with a device
                // already current, ErrorState is sent instead.
                if (UsbTransport.currentDevice == null && !matchingDevices.isEmpty()) {
                    UsbTransport.connect((UsbDevice) kotlin.collections.CollectionsKt.first((List) UsbTransport.scannedDevices), stateListener);
                    return;
                }

                stateListener.invoke(new ErrorState(ConnectStep.CONNECT, null, null));
                return;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onWalletEvent(WalletEvent event) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "walletEvent");
        // Device info is answered with a JSON object holding id and productName for the held
        // device, or with null when the state holds no device.
        if (event instanceof DeviceInfoEvent) {
            ResponseCallback response = ((DeviceInfoEvent) event).callback;
            ConnectionState current = state;
            ConnectedDevice device = null;
            // Only ConnectingToTonApp and DoneState carry a device; idle, error and any other
            // states give a null answer.
            if (current instanceof ConnectingToTonApp) {
                device = ((ConnectingToTonApp) current).device;
            } else if (current instanceof DoneState) {
                device = ((DoneState) current).device;
            }
            Object result;
            DeviceModel model;
            if (device == null) {
                result = null;
            } else {
                JSONObject info = new JSONObject();
                if (device instanceof BleDeviceHolder) {
                    // BLE model ordinals 0 to 3 map to four DeviceModel values; any other ordinal
                    // gives null.
                    switch (((BleDeviceHolder) device).bleDevice.model.ordinal()) {
                    case 0:
                        model = DeviceModel.NANO_X;
                        break;
                    case 1:
                        model = DeviceModel.STAX;
                        break;
                    case 2:
                        model = DeviceModel.EUROPA;
                        break;
                    case 3:
                        model = DeviceModel.APEX;
                        break;
                    default:
                        model = null;
                    }
                } else {
                    if (!(device instanceof UsbDeviceHolder)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }

                    DeviceModel.Companion.getClass();
                    String usbName = ((UsbDeviceHolder) device).hidDevice.device.getProductName();
                    DeviceModel found = null;
                    if (usbName != null) {
                        // The product name is lowercased with Locale.ROOT so the lookup key
                        // doesn't change with the phone's language. A null name or an unknown key
                        // gives a null model.
                        String lowerName = usbName.toLowerCase(Locale.ROOT);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                        found = (DeviceModel) DeviceModel.BY_PRODUCT_NAME.get(lowerName);
                    }
                    model = found;
                }

                // With JSONObject.put, a null value removes the key, so an unknown model leaves id
                // out of the answer rather than storing null.
                info.put("id", model);
                String productName;
                if (device instanceof BleDeviceHolder) {
                    // Same ordinals as above, each mapped to a fixed display name. Other ordinals
                    // give null, which again omits the key.
                    switch (((BleDeviceHolder) device).bleDevice.model.ordinal()) {
                        case 0:
                            productName = "Ledger Nano X";
                            break;
                        case 1:
                            productName = "Ledger Stax";
                            break;
                        case 2:
                            productName = "Ledger Flex";
                            break;
                        case 3:
                            productName = "Ledger Nano Gen5";
                            break;
                        default:
                            productName = null;
                    }
                } else {
                    if (!(device instanceof UsbDeviceHolder)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    UsbDeviceHandle usbDeviceHandle = ((UsbDeviceHolder) device).hidDevice;
                    // The USB display name is the manufacturer and product joined by a space. Java
                    // string concatenation writes a missing part as the text null.
                    productName = usbDeviceHandle.device.getManufacturerName() + " " + usbDeviceHandle.device.getProductName();
                }
                info.put("productName", productName);
                result = info;
            }
            response.invoke(result);
        } else if (event instanceof ApduEvent) {
            try {
                Transport activeTransport = activeScanner;
                if (activeTransport != null) {
                    ApduEvent apduEvent = (ApduEvent) event;
                    StatusCallback onResponse = new StatusCallback(event, 0);
                    StatusCallback onFailure = new StatusCallback(event, 1);
                    // Any Throwable thrown while sending is caught below and also answered with an
                    // empty string.
                    activeTransport.sendApdu(apduEvent.apdu, onResponse, onFailure);
                    return;
                }
            } catch (Throwable throwable) {
                ((ApduEvent) event).callback.invoke("");
            }
        }
    }

}
