/*
 * Sender state that records a failure as a ConnectionState value.
 */
package app.gatt;

import app.ble.model.ConnectionState;

public final class ErrorState extends SenderState {
    public final ConnectionState error;

    public ErrorState(ConnectionState connectionState) {
        this.error = connectionState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        // Compares with ==, so two states are equal only when they hold the same ConnectionState
        // reference.
        return this.error == errorState.error;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when error is null.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
