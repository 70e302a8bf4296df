package device;

import app.core2.HexUtils;

/**
 * One BLE frame of an APDU exchange with a Ledger device. On the wire (data, as hex) a frame is the
 * tag 0x05, the 2-byte frame index, for the first frame the 2-byte total APDU length, then the payload.
 * total is the whole APDU's length on every frame written; frames read back store it only on index 0.
 */
public final class Packet {
    public final int index;
    public final int total;
    public final String id;
    public final byte[] bytes;
    /** The frame as written, in hex. */
    public final String data;

    public Packet(int index, int total, String id, byte[] bytes) {
        this.index = index;
        this.total = total;
        this.id = id;
        this.bytes = bytes;
        String header = "05" + String.format("%04x", index);
        if (index == 0) {
            header = header + String.format("%04x", total);
        }
        this.data = header + HexUtils.toHex(bytes);
    }

    @Override
    public final String toString() {
        return "Packet(index=" + this.index + ", total=" + this.total + ", id=" + this.id + ", data=" + this.data + ")";
    }
}
