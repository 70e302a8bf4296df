package app.send;

import app.core.TransferRequest;

import chains.Chain;

import java.math.BigInteger;

/**
 * A plain token transfer: the amount of tokenSlug (in its smallest units) to address on chain.
 * recipientName is the name shown for the address, if known; flagged marks an address reported
 * as suspicious.
 */
public final class TokenTransferRequest implements TransferRequest {
    public final Chain chain;
    public final String address;
    public final String tokenSlug;
    public final BigInteger amount;
    public final String recipientName;
    public final boolean flagged;

    public TokenTransferRequest(Chain chain, String address, String tokenSlug, BigInteger amount, String recipientName, boolean flagged) {
        this.chain = chain;
        this.address = address;
        this.tokenSlug = tokenSlug;
        this.amount = amount;
        this.recipientName = recipientName;
        this.flagged = flagged;
    }
}
