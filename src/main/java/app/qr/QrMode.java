package app.qr;

/** Data mode of an encoded QR code (printed in its description). */
public enum QrMode {
}
