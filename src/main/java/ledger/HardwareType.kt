package ledger

/**
 * How a Ledger device is connected, as the SDK names it in an account's ledger info: over USB
 * (HID) or over Bluetooth (BLE).
 */
enum class HardwareType {
    HID,
    BLE,
}
