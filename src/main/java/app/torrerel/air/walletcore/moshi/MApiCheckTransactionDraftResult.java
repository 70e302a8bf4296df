package app.torrerel.air.walletcore.moshi;

import java.math.BigInteger;

/**
 * The SDK's check of a transfer before it is sent: its fees, what it learnt about the recipient,
 * and an error when the transfer cannot be made. Moshi reads the public fields by name.
 */
public final class MApiCheckTransactionDraftResult {
    public BigInteger fee;
    public BigInteger realFee;
    public String addressName;
    public Boolean isScam;
    public String resolvedAddress;
    public Boolean isToAddressNew;
    public Boolean isBounceable;
    public Boolean isMemoRequired;
    public String error;
    public MTransferDiesel diesel;
}
