/*
 * Stand-in for a Ledger, a device that can't be had here: the host's USB shadows (src/test/java/host/LedgerUsb)
 * carry the app's 64-byte packets to it and its answers back. It answers as the device's TON app does for the
 * commands that the SDK stand-in (Ledger) sends, from a key that the run gives.
 */
package sdk;

import app.core2.ApduCodec;

import com.iwebpp.crypto.TweetNaclFast;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * The commands (CLA 0xE0) and their answers, each ending in the status word (0x9000 done):
 *   INS 0x03 the TON app's version: three bytes (major, minor, patch);
 *   INS 0x05 the public key of a path (data: the count of its levels, then each level, 4 bytes): 32 bytes, the
 *            Ed25519 key whose seed is SHA-256 of the device's key and the path's data;
 *   INS 0x06 a signature (data: a path as above, then the message): 64 bytes, the message signed by the path's
 *            key, once the user has confirmed it on the device (confirm()); until then the answer is held.
 * With the TON app closed (appOpen false) the device answers every command 0x6E00 (class not supported); an
 * unknown command gets 0x6D00. Unplugged (plugged false), it answers nothing.
 */
public final class LedgerDevice {
    private final byte[] key;
    public volatile boolean appOpen = true;
    private boolean plugged = true;
    /** The packets of the command being received, and the packets of the answers not read yet. */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final ArrayDeque<byte[]> answers = new ArrayDeque<>();
    /** The answer to a signature, held until the user confirms it on the device. */
    private byte[] held;

    /** A device holding key (hex, 32 bytes). */
    public LedgerDevice(String key) {
        this.key = com.google.common.io.BaseEncoding.base16().lowerCase().decode(key.toLowerCase());
    }

    /** A packet from the host: once the command's packets are all in, its answer's packets wait to be read. */
    public synchronized void write(byte[] packet) {
        if (!plugged) {
            return;
        }
        received.write(packet, 0, packet.length);
        byte[] command = ApduCodec.decode(received.toByteArray());
        if (command != null) {
            received.reset();
            byte[] answer = answer(command);
            if (appOpen && command[1] == 0x06) {
                held = answer;
            } else {
                queue(answer);
            }
        }
    }

    private void queue(byte[] answer) {
        byte[] frames = ApduCodec.encode(answer);
        for (int offset = 0; offset < frames.length; offset += 64) {
            answers.add(Arrays.copyOfRange(frames, offset, offset + 64));
        }
        notifyAll();
    }

    /** The user confirms on the device what it shows: the held signature is answered. */
    public synchronized void confirm() {
        if (held != null) {
            queue(held);
            held = null;
        }
    }

    /** The device is pulled out: what waits for it gets nothing. */
    public synchronized void unplug() {
        plugged = false;
        notifyAll();
    }

    /**
     * The next packet of an answer, or null when none waits (or the device is unplugged); while a signature waits
     * for the user's confirmation, the read waits for it.
     */
    public synchronized byte[] read() {
        while (plugged && answers.isEmpty() && held != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return plugged ? answers.poll() : null;
    }

    private byte[] answer(byte[] command) {
        if (!appOpen) {
            return new byte[] {0x6E, 0x00};
        }
        switch (command[1]) {
            case 0x03:
                return new byte[] {2, 1, 0, (byte) 0x90, 0x00};
            case 0x05: {
                byte[] path = Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF));
                byte[] publicKey = TweetNaclFast.Signature.keyPair_fromSeed(sha256(key, path)).getPublicKey();
                return ByteBuffer.allocate(34).put(publicKey).put((byte) 0x90).put((byte) 0x00).array();
            }
            case 0x06: {
                int levels = command[5] & 0xFF;
                byte[] path = Arrays.copyOfRange(command, 5, 6 + 4 * levels);
                byte[] message = Arrays.copyOfRange(command, 6 + 4 * levels, 5 + (command[4] & 0xFF));
                byte[] secretKey = TweetNaclFast.Signature.keyPair_fromSeed(sha256(key, path)).getSecretKey();
                byte[] signature = new TweetNaclFast.Signature(null, secretKey).detached(message);
                return ByteBuffer.allocate(66).put(signature).put((byte) 0x90).put((byte) 0x00).array();
            }
            default:
                return new byte[] {0x6D, 0x00};
        }
    }

    private static byte[] sha256(byte[] first, byte[] second) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(first);
            return digest.digest(second);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // SHA-256 is in every JDK
        }
    }
}
