package app.qr;

/** Version (size class, 1 to 40) of an encoded QR code; prints as its number. */
public final class QrVersion {
    public final int versionNumber;

    public QrVersion(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }
}
