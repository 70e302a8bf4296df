package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import app.core2.ApduCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;
import sdk.LedgerDevice;

/**
 * The host's Bluetooth, as a Ledger Nano X near it shows on it: the adapter is on, a scan finds the device
 * advertising the Nano X's service, binding the app's BLE service is done by the system (Robolectric's real bound
 * services, as the manifest declares it), and the GATT shadow below is the device's radio: it connects, shows the
 * service with its write and notify characteristics, takes an MTU, bonds when notifications are turned on (the
 * system's bond broadcasts) and carries the app's BLE frames of each APDU to the device stand-in (sdk.LedgerDevice,
 * through its USB framing) and the answer's frames back as notifications; the device unplugged, its link drops. Tests
 * name Gatt in @Config.
 */
public final class LedgerBle {
    public static final String ADDRESS = "C4:2F:90:1A:5B:7E";
    private static final UUID SERVICE = UUID.fromString("13d63400-2c97-0004-0000-4c6564676572");
    private static final UUID WRITE = UUID.fromString("13d63400-2c97-0004-0002-4c6564676572");
    private static final UUID NOTIFY = UUID.fromString("13d63400-2c97-0004-0001-4c6564676572");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The device's ATT MTU: its frames carry 3 bytes less. */
    private static final int MTU = 159;
    public static LedgerDevice device;

    /** Turns Bluetooth on, its permissions given, with a Ledger holding key (hex) advertising near. */
    public static LedgerDevice turnOn(Context context, String key) {
        device = new LedgerDevice(key);
        Application app = (Application) context.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        System.setProperty("robolectric.bindRealServices", "true");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice ledger = adapter.getRemoteDevice(ADDRESS);
        shadowOf(ledger).setName("Nano X");
        // The advertisement: the complete list of 128-bit service UUIDs (least significant byte first), the name.
        ByteBuffer uuid = ByteBuffer.allocate(16).putLong(SERVICE.getMostSignificantBits()).putLong(SERVICE.getLeastSignificantBits());
        byte[] reversed = new byte[16];
        for (int i = 0; i < 16; i++) {
            reversed[i] = uuid.array()[15 - i];
        }
        ByteBuffer record = ByteBuffer.allocate(26).put((byte) 17).put((byte) 0x07).put(reversed)
                .put((byte) 7).put((byte) 0x09).put("Nano X".getBytes());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(ledger, ScanRecord.parseFromBytes(record.array()), -50, 0));
        return device;
    }

    /** A GATT link to the Ledger: each of its answers comes on the radio's own thread, a little later, as a device's do. */
    @Implements(BluetoothGatt.class)
    public static class Gatt extends ShadowBluetoothGatt {
        @RealObject private BluetoothGatt gatt;
        private final ExecutorService radio = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "ledger-radio");
            thread.setDaemon(true);
            return thread;
        });
        private BluetoothGattCharacteristic notify;
        /** The command whose frames come in, and its length. */
        private final ByteArrayOutputStream command = new ByteArrayOutputStream();
        private int length;

        /** The app connects (connectGatt): the device's service is there to discover, and the link comes up. */
        @Override
        public void setGattCallback(BluetoothGattCallback callback) {
            super.setGattCallback(callback);
            if (callback == null) {
                return;
            }
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            addDiscoverableService(service);
            later(() -> getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        }

        @Implementation
        @Override
        protected boolean discoverServices() {
            later(super::discoverServices);
            return true;
        }

        @Implementation
        @Override
        protected boolean requestMtu(int mtu) {
            later(() -> super.requestMtu(Math.min(mtu, MTU)));
            return true;
        }

        /** Notifications turned on: the host pairs with the device first (BONDING, then BONDED, broadcast). */
        @Implementation
        @Override
        protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
            later(() -> {
                BluetoothDevice ledger = gatt.getDevice();
                BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                for (int state : new int[] {BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED}) {
                    shadowOf(ledger).setBondState(state);
                    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, ledger).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state));
                }
                shadowOf(adapter).setBondedDevices(Collections.singleton(ledger));
                super.writeDescriptor(descriptor);
            });
            return true;
        }

        /**
         * A frame written: acknowledged, then answered. 0x08 asks for the device's MTU; 0x05 frames carry an APDU
         * (the first with its length), handed whole to the device, whose answer comes back in frames of the MTU.
         */
        @Implementation
        @Override
        protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
            byte[] frame = characteristic.getValue();
            later(() -> {
                getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
                if (frame[0] == 0x08) {
                    notify(new byte[] {8, 0, 0, 0, 0, (byte) (MTU - 3)});
                    return;
                }
                if (((frame[1] & 0xFF) << 8 | frame[2] & 0xFF) == 0) {
                    command.reset();
                    length = (frame[3] & 0xFF) << 8 | frame[4] & 0xFF;
                    command.write(frame, 5, frame.length - 5);
                } else {
                    command.write(frame, 3, frame.length - 3);
                }
                if (command.size() >= length) {
                    answer(exchange(command.toByteArray()));
                }
            });
            return true;
        }

        /** The device's answer to apdu, or null when it gives none (unplugged). */
        private static byte[] exchange(byte[] apdu) {
            byte[] frames = ApduCodec.encode(apdu);
            for (int offset = 0; offset < frames.length; offset += 64) {
                device.write(Arrays.copyOfRange(frames, offset, offset + 64));
            }
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] answer;
            while ((answer = ApduCodec.decode(read.toByteArray())) == null) {
                byte[] packet = device.read();
                if (packet == null) {
                    return null;
                }
                read.write(packet, 0, packet.length);
            }
            return answer;
        }

        /**
         * Notifies answer in frames: tag 0x05, the frame's index, the first frame the answer's length too. With none
         * (the device gone) the link drops, as the radio tells when the device is out of reach (status 8, timeout).
         */
        private void answer(byte[] answer) {
            if (answer == null) {
                getGattCallback().onConnectionStateChange(gatt, 8, BluetoothProfile.STATE_DISCONNECTED);
                return;
            }
            int offset = 0;
            for (int index = 0; offset < answer.length; index++) {
                ByteBuffer frame = ByteBuffer.allocate(MTU - 3).put((byte) 0x05).putShort((short) index);
                if (index == 0) {
                    frame.putShort((short) answer.length);
                }
                int size = Math.min(frame.remaining(), answer.length - offset);
                frame.put(answer, offset, size);
                offset += size;
                notify(Arrays.copyOf(frame.array(), frame.position()));
            }
        }

        private void notify(byte[] value) {
            notify.setValue(value);
            getGattCallback().onCharacteristicChanged(gatt, notify);
        }

        private void later(Runnable step) {
            radio.execute(() -> {
                try {
                    Thread.sleep(20);
                    step.run();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
