package app.ble.model

/**
 * The BLE scan was stopped.
 */
object ScanStopped
