package app.ledger;

import app.torrerel.air.walletcore.moshi.ApiNft;

import java.math.BigInteger;

/**
 * What the Ledger signs to link a domain NFT to a wallet address: the account, the domain, the
 * new address and the fee the draft reported.
 */
public final class LinkDomainPayload {
    public final String accountId;
    public final ApiNft nft;
    public final String address;
    public final BigInteger realFee;

    public LinkDomainPayload(String accountId, ApiNft nft, String address, BigInteger realFee) {
        this.accountId = accountId;
        this.nft = nft;
        this.address = address;
        this.realFee = realFee;
    }
}
