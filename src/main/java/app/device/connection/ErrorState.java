/*
 * Failure state recording the step that failed, an optional short message and an optional bridge
 * error code; connect builds it with only the step set. Equality compares all three fields, with
 * the code compared by identity.
 */
package app.device.connection;

import wallet.ErrorCode;

public final class ErrorState extends ConnectionState {
    public final ErrorCode bridgeError;
    public final CharSequence shortMessage;
    public final ConnectStep step;

    public ErrorState(ConnectStep step, CharSequence charSequence, ErrorCode errorCode) {
        this.step = step;
        this.shortMessage = charSequence;
        this.bridgeError = errorCode;
    }

    public final int hashCode() {
        ConnectStep currentStep = this.step;
        // Combines the fields as ((step * 31) + message) * 31 + error, with null counting as 0. If
        // the step's hash were 5 and the other fields null, the result would be 5 * 31 * 31 =
        // 4805.
        int stepHash = currentStep.hashCode() * 31;
        CharSequence charSequence = this.shortMessage;
        int errorHash = 0;
        int partialHash = (stepHash + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
        ErrorCode currentError = this.bridgeError;
        if (currentError != null) {
            errorHash = currentError.hashCode();
        }
        return partialHash + errorHash;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState otherState = (ErrorState) obj;
        return this.step == otherState.step && kotlin.jvm.internal.Intrinsics.areEqual(this.shortMessage, otherState.shortMessage) && this.bridgeError == otherState.bridgeError;
    }

    public final String toString() {
        return "Error(step=" + this.step + ", shortMessage=" + ((Object) this.shortMessage) + ", bridgeError=" + this.bridgeError + ")";
    }
}
