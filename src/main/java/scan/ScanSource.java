package scan;

/** Where a scanned or opened text came from. */
public enum ScanSource {
    QR_SCAN
}
