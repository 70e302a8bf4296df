package app.core;

import android.util.Base64;

import app.util.AddressPatterns;

/**
 * Tells whether a text is a well-formed TON address: the raw form (workchain:hex hash), or the
 * user-friendly form whose 36 bytes (flags, workchain, 32-byte hash, CRC16 checksum) carry a
 * checksum that matches the first 34 bytes.
 */
public final class AddressValidator {
    private AddressValidator() {
    }

    public static boolean isValid(String address) {
        if (address == null) {
            return false;
        }
        if (AddressPatterns.isRaw(address)) {
            return true;
        }
        if (!AddressPatterns.isUserFriendly(address)) {
            return false;
        }
        byte[] bytes;
        try {
            // Both the URL-safe and the standard base64 alphabet are in use.
            bytes = Base64.decode(address.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (bytes.length != 36) {
            return false;
        }
        int crc = crc16(bytes, 34);
        return ((crc >> 8) & 0xFF) == (bytes[34] & 0xFF) && (crc & 0xFF) == (bytes[35] & 0xFF);
    }

    /** CRC-16/XMODEM (polynomial 0x1021, initial value 0) of the first length bytes. */
    private static int crc16(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                crc &= 0xFFFF;
            }
        }
        return crc;
    }
}
