/*
 * Event raised when a dapp request waits for a second factor, carrying the request hash and the
 * promise id it belongs to, with value-style equality, hash and text.
 */
package app.dapp.cancel;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class MfaRequestedEvent
extends DappEvent {
    public final String requestHash;
    public final String promiseId;

    public MfaRequestedEvent(String string, String string2) {
        // Only promiseId is checked for null; requestHash is stored as given.
        Intrinsics.checkNotNullParameter(string2, "promiseId");
        this.requestHash = string;
        this.promiseId = string2;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof MfaRequestedEvent)) {
            return false;
        }
        object = (MfaRequestedEvent)object;
        if (!Intrinsics.areEqual(this.requestHash, ((MfaRequestedEvent)object).requestHash)) {
            return false;
        }
        if (Intrinsics.areEqual(this.promiseId, ((MfaRequestedEvent)object).promiseId)) return true;
        return false;
    }

    public final int hashCode() {
        // Combines both fields as requestHash * 31 + promiseId, matching the two fields that
        // equals compares.
        return this.requestHash.hashCode() * 31 + this.promiseId.hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("MfaRequested(requestHash=");
        stringBuilder.append(this.requestHash);
        stringBuilder.append(", promiseId=");
        // The text is finished through LogFormatter.appendClosing with the promise id and a
        // closing parenthesis.
        return LogFormatter.appendClosing(stringBuilder, this.promiseId, ')');
    }
}
