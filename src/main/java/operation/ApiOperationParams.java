package operation;

import java.math.BigInteger;

import app.torrerel.air.walletcore.moshi.ApiDappTransfer;

/**
 * The operation a dapp asks for, as the request gave it: the destination, the amount in the
 * chain's smallest unit as text, the raw payload and state init. parse turns it into the transfer
 * the confirmation sheet shows.
 */
public final class ApiOperationParams {
    public String address;
    public String amount;
    public String payload;
    public String stateInit;

    /** The transfer these params describe; an amount that is no number counts as zero. */
    public final ApiDappTransfer parse() {
        ApiDappTransfer transfer = new ApiDappTransfer();
        transfer.toAddress = address;
        transfer.displayedToAddress = address;
        transfer.normalizedAddress = address;
        BigInteger value;
        try {
            value = amount != null ? new BigInteger(amount) : BigInteger.ZERO;
        } catch (NumberFormatException e) {
            value = BigInteger.ZERO;
        }
        transfer.amount = value;
        transfer.rawPayload = payload;
        transfer.stateInit = stateInit;
        return transfer;
    }
}
