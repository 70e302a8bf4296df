package app.ble.model;

/**
 * The Ledger model a BLE device advertises, told by its GATT service UUID
 * (BleDeviceManager.modelFromUuid). DeviceConnectionManager maps it by ordinal, in this order.
 */
public enum DeviceModel {
    NANOX,
    STAX,
    FLEX,
    APEX
}
