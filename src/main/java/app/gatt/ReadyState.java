/*
 * Sender state for a usable link, holding the device service, the negotiated mtu and an optional
 * answer, and compared as a value.
 */
package app.gatt;

import app.ble.BleAnswer;

import device.DeviceService;

public final class ReadyState extends SenderState {
    public final DeviceService deviceService;
    public final int mtu;
    /**
     * May be null; equals and hashCode both handle that case.
     */
    public final BleAnswer answer;

    public ReadyState(DeviceService deviceService, int mtu, BleAnswer answer) {
        this.deviceService = deviceService;
        this.mtu = mtu;
        this.answer = answer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        // All three fields must match for equality, and areEqual tolerates a null answer.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceService, readyState.deviceService)) {
            return false;
        }
        if (this.mtu != readyState.mtu) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.answer, readyState.answer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int serviceHash = this.deviceService.hashCode() * 31;
        int combined = app.display.ColorMath.d(this.mtu, serviceHash, 31);
        BleAnswer answer = this.answer;
        // A null answer adds 0 to the hash, which stays consistent with equals treating two null
        // answers as equal.
        return combined + (answer == null ? 0 : answer.hashCode());
    }

    @Override
    public final String toString() {
        return "Ready(deviceService=" + this.deviceService + ", mtu=" + this.mtu + ", answer=" + this.answer + ")";
    }
}
