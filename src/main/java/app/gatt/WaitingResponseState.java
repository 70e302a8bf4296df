/*
 * Sender state keyed by a non-null sendId, with equality and hash taken from that id alone.
 */
package app.gatt;

import app.camera.LogFormatter;

public final class WaitingResponseState extends SenderState {
    public final String sendId;

    public WaitingResponseState(String sendId) {
        // Rejects null at construction, which lets hashCode call sendId.hashCode without a guard.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendId, "sendId");
        this.sendId = sendId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaitingResponseState)) {
            return false;
        }
        WaitingResponseState waitingResponseState = (WaitingResponseState) obj;
        // Two states are equal exactly when their sendId strings are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sendId, waitingResponseState.sendId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sendId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WaitingResponse(sendId=");
        return LogFormatter.join(sb, this.sendId, ')');
    }
}
