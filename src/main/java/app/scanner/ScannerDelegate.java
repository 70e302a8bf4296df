package app.scanner;

/** Told about the code the scanner overlay selected. */
public interface ScannerDelegate {
    void onCodeScanned(String code);
}
