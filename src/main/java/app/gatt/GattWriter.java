/*
 * Sends queued APDU requests to the device over a GATT characteristic, with one packet in flight
 * at a time. sendNext takes the next request from pending only while no packet is outstanding. It
 * splits the request to fit the current mtu, queues the pieces in chunks and writes the first
 * through writePacket. writePacket records the packet as currentPacket, writes it to the preferred
 * characteristic when there is one, and passes the request id to the listener. initialized, mtu
 * and deviceService must be set before the first send.
 */
package app.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.BlePendingRequest;

import device.DeviceService;
import device.Packet;

import logs.Logs;

import app.core2.HexUtils;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.render.pipeline.AdapterCallbacks;

import app.ui.wallet.ConfigLambda;

public final class GattWriter {
    /**
     * Packets of the current request that still wait to be written after the first one.
     */
    public final ArrayDeque chunks;
    /**
     * Non-null while a written packet is outstanding; sendNext starts no new request until it is
     * cleared.
     */
    public Packet currentPacket;
    public DeviceService deviceService;
    public final String deviceId;
    public boolean initialized;
    public final ConfigLambda listener;
    public final AdapterCallbacks gatt;
    public int mtu;
    /**
     * Thread-safe queue of BlePendingRequest entries waiting their turn.
     */
    public final ConcurrentLinkedQueue pending;

    public GattWriter(AdapterCallbacks gatt, String deviceId, ConfigLambda listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gatt, "gatt");
        this.gatt = gatt;
        this.deviceId = deviceId;
        this.listener = listener;
        this.pending = new ConcurrentLinkedQueue<>();
        this.chunks = new ArrayDeque<>();
    }

    /**
     * synchronized so that two callers cannot both see currentPacket as null and start two
     * requests at once.
     */
    public final synchronized void sendNext() {
        // Sending before initialization throws rather than doing nothing.
        if (!this.initialized) {
            throw new IllegalStateException("Should not try to dequeu before initialize BleSender");
        }
        Logs.Tree logger = Logs.tree;
        Object[] objArr = new Object[0];
        logger.getClass();
        Logs.tree.debug(objArr);
        this.pending.size();
        Logs.tree.debug();
        if (!this.pending.isEmpty() && this.currentPacket == null) {
            Logs.tree.debug();
            BlePendingRequest blePendingRequest = (BlePendingRequest) this.pending.remove();
            String id = blePendingRequest.id;
            byte[] apdu = blePendingRequest.apdu;
            int i = this.mtu;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
            int length = apdu.length;
            ArrayList h;
            // A request fits in one packet when its length plus 5 header bytes is at most mtu.
            // With mtu 20, a 15-byte APDU goes whole and a 16-byte one is split.
            if (length + 5 <= i) {
                h = kotlin.collections.CollectionsKt.arrayListOf(new Packet[]{new Packet(0, length, id, apdu)});
            } else {
                String hex = HexUtils.toHex(apdu);
                ArrayList hexChunks = new ArrayList<>();
                // Splitting works on the hex string, two characters per byte, so every offset here
                // is a hex length.
                int maxHexLength = i * 2;
                hex.length();
                Object[] objArr1 = new Object[0];
                logger.getClass();
                Logs.tree.debug(objArr1);
                int offset = 0;
                while (offset < hex.length()) {
                    Logs.Tree chunkLogger = Logs.tree;
                    Object[] chunkArgs = new Object[0];
                    chunkLogger.getClass();
                    Logs.tree.debug(chunkArgs);
                    // The first chunk reserves 5 bytes of the MTU, later chunks 3 (two hex digits per byte)
                    int reservedHexLength = (offset == 0 ? 5 : 3) * 2;
                    int hexLength = hex.length();
                    // Worked example with mtu 20 and a 40-byte APDU (80 hex characters): the first
                    // end is 40-10+0=30 (15 bytes), the next is 40-6+30=64 (17 bytes), then 98
                    // exceeds 80, so the last 16 characters (8 bytes) form the final chunk. The
                    // loop expects mtu above 5, so that each chunk is non-empty and offset moves
                    // forward.
                    int end = maxHexLength - reservedHexLength + offset;
                    if (hexLength < end) {
                        hexChunks.add(hex.substring(offset));
                        offset = hex.length();
                        continue;
                    }
                    hexChunks.add(hex.substring(offset, end));
                    offset = end;
                }
                h = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(hexChunks, 10));
                int index = 0;
                for (Object chunk : hexChunks) {
                    int nextIndex = index + 1;
                    String chunkHex = (String) chunk;
                    Logs.Tree packetLogger = Logs.tree;
                    Object[] packetArgs = new Object[0];
                    packetLogger.getClass();
                    Logs.tree.debug(packetArgs);
                    // Each packet carries the full APDU length and the request id alongside its
                    // sequence index.
                    h.add(new Packet(index, apdu.length, id, HexUtils.fromHex(chunkHex)));
                    index = nextIndex;
                }
            }
            Logs.Tree sizeLogger = Logs.tree;
            h.size();
            Object[] objArr2 = new Object[0];
            sizeLogger.getClass();
            Logs.tree.debug(objArr2);
            ArrayDeque arrayDeque = this.chunks;
            // All pieces are queued, then the first is taken straight back off and written; the
            // rest stay in chunks.
            arrayDeque.addAll(h);
            Packet packet = (Packet) arrayDeque.removeFirst();
            kotlin.jvm.internal.Intrinsics.checkNotNull(packet);
            writePacket(packet);
        } else {
            Logs.tree.debug();
        }
    }

    public final void writePacket(Packet packet) {
        byte[] a = HexUtils.fromHex(packet.data);
        // Set before the write so that sendNext sees a packet in flight.
        this.currentPacket = packet;
        DeviceService deviceService = this.deviceService;
        if (deviceService == null) {
            // Throws when deviceService was never assigned.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceService");
            throw null;
        }
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.target;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = deviceService.writeCharacteristic;
        BluetoothGattCharacteristic bluetoothGattCharacteristic2 = deviceService.preferredCharacteristic;
        // preferredCharacteristic is used when present; otherwise the write goes to
        // writeCharacteristic.
        if (bluetoothGattCharacteristic2 != null) {
            bluetoothGattCharacteristic2.setValue(a);
            bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic2);
        } else {
            bluetoothGattCharacteristic.setValue(a);
            bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
        }
        // Called once the write has been issued, without waiting for its acknowledgement.
        this.listener.invoke(packet.id);
    }
}
