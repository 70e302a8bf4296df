package app.swap;

import app.torrerel.air.walletcore.moshi.MApiTransaction;

import wallet.ErrorCode;

/** The swap ended: on success with its transaction, otherwise with the error. */
public final class SwapCompleteEvent extends SwapEvent {
    public final boolean success;
    public final MApiTransaction transaction;
    public final ErrorCode error;

    public SwapCompleteEvent(boolean success, MApiTransaction transaction, ErrorCode error) {
        this.success = success;
        this.transaction = transaction;
        this.error = error;
    }

    /** mask bit 4 leaves error out (null). */
    public SwapCompleteEvent(boolean success, MApiTransaction transaction, ErrorCode error, int mask) {
        this(success, transaction, (mask & 4) != 0 ? null : error);
    }
}
