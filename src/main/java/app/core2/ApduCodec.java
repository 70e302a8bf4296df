/*
 * encode cuts an APDU into zero-padded 64-byte packets and joins them; decode reads such joined
 * packets back, giving null while the data stops short and throwing when a header is wrong.
 */
package app.core2;

import java.io.ByteArrayOutputStream;

/**
 * Ledger USB HID framing of APDUs: each 64-byte packet starts with channel 0x0101, tag 0x05 and a
 * sequence number; the first packet also carries the 2-byte length of the whole APDU.
 */
public final class ApduCodec {
    private static final int CHANNEL = 0x0101;
    private static final int TAG = 0x05;
    private static final int PACKET_SIZE = 64;

    private ApduCodec() {
    }

    public static byte[] encode(byte[] apdu) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int sequence = 0;
        // The sequence == 0 test makes an empty APDU still send one packet carrying length 0.
        while (offset < apdu.length || sequence == 0) {
            ByteArrayOutputStream packet = new ByteArrayOutputStream(PACKET_SIZE);
            packet.write(CHANNEL >> 8);
            packet.write(CHANNEL & 0xFF);
            packet.write(TAG);
            packet.write(sequence >> 8);
            packet.write(sequence & 0xFF);
            if (sequence == 0) {
                // The 2-byte length makes the first header 7 bytes, leaving 57 data bytes there
                // and 59 in each later packet: a 100-byte APDU becomes 57 + 43 bytes in two
                // packets, 128 bytes in all.
                packet.write(apdu.length >> 8);
                packet.write(apdu.length & 0xFF);
            }
            int chunk = Math.min(PACKET_SIZE - packet.size(), apdu.length - offset);
            packet.write(apdu, offset, chunk);
            offset += chunk;
            while (packet.size() < PACKET_SIZE) {
                packet.write(0);
            }
            byte[] bytes = packet.toByteArray();
            out.write(bytes, 0, bytes.length);
            sequence++;
        }
        return out.toByteArray();
    }

    /** The APDU response in {@code data}, or null while more packets are needed. */
    public static byte[] decode(byte[] data) {
        if (data.length < 7) {
            return null;
        }
        int length = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
        ByteArrayOutputStream response = new ByteArrayOutputStream(length);
        int offset = 0;
        int sequence = 0;
        while (response.size() < length) {
            // The next packet's 5-byte header is not in data yet.
            if (offset + 5 > data.length) {
                return null;
            }
            int channel = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
            int seq = ((data[offset + 3] & 0xFF) << 8) | (data[offset + 4] & 0xFF);
            if (channel != CHANNEL || (data[offset + 2] & 0xFF) != TAG || seq != sequence) {
                throw new IllegalArgumentException("Invalid APDU response packet");
            }
            int header = sequence == 0 ? 7 : 5;
            int available = Math.min(PACKET_SIZE - header, data.length - offset - header);
            if (available < 0) {
                return null;
            }
            // Trimming to the bytes still missing keeps the last packet's zero padding out of the
            // response.
            int chunk = Math.min(available, length - response.size());
            response.write(data, offset + header, chunk);
            // Packets are read at fixed 64-byte steps, as encode writes them.
            offset += PACKET_SIZE;
            sequence++;
        }
        return response.toByteArray();
    }
}
