package app.torrerel.air.walletcore.moshi;

import operation.ApiOperationParams;

import java.math.BigInteger;

/**
 * One transfer a dapp asks the account to send: where to, how much, and what it carries. Moshi
 * reads and writes the public fields by name.
 */
public final class ApiDappTransfer {
    public String toAddress;
    public BigInteger amount;
    public String rawPayload;
    public ApiParsedPayload payload;
    public String stateInit;
    public boolean isScam;
    public boolean isDangerous;
    public String normalizedAddress;
    public String displayedToAddress;
    public BigInteger networkFee;
    /** The operation the transfer performs, when the SDK sends it (null otherwise). */
    public ApiOperationParams params;
}
