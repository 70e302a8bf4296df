package app.ledger;

import java.math.BigInteger;
import java.util.List;

/**
 * What the Ledger signs to renew domain NFTs: the account, the domains and the fee the draft
 * reported.
 */
public final class RenewDomainPayload {
    public final String accountId;
    public final List nfts;
    public final BigInteger realFee;

    public RenewDomainPayload(String accountId, List nfts, BigInteger realFee) {
        this.accountId = accountId;
        this.nfts = nfts;
        this.realFee = realFee;
    }
}
