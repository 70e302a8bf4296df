/*
 * Event reporting how a dapp request ended, as a success flag plus an optional error code, with
 * value-style equality, hash and text.
 */
package app.dapp.cancel;

import wallet.ErrorCode;

public final class CompleteEvent
extends DappEvent {
    public final boolean success;
    public final ErrorCode err;

    public CompleteEvent(boolean bl, ErrorCode errorCode) {
        this.success = bl;
        this.err = errorCode;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CompleteEvent)) return false;
        object = (CompleteEvent)object;
        if (this.success != ((CompleteEvent)object).success) return false;
        // The error code is compared by reference, not with equals.
        if (this.err != ((CompleteEvent)object).err) return false;
        return true;
    }

    /**
     * For success true and no error: Boolean.hashCode(true) is 1231, so the hash is 1231 * 31 + 0
     * = 38161.
     */
    public final int hashCode() {
        int n = Boolean.hashCode(this.success);
        int n2 = this.err == null ? 0 : this.err.hashCode();
        return n * 31 + n2;
    }

    public final String toString() {
        return "Complete(success=" + this.success + ", err=" + this.err + ')';
    }
}
