package app.torrerel.air.walletcore.moshi;

import java.util.List;

/**
 * What the app sends to check an NFT transfer before sending it: the account, the NFTs' addresses,
 * the recipient as typed and its chosen name, and whether the NFTs are to be burnt.
 */
public final class MApiCheckNftDraftOptions {
    public final String accountId;
    public final List<String> nftAddresses;
    public final String toAddress;
    public final String toAddressName;
    public final boolean isNftBurn;

    public MApiCheckNftDraftOptions(String accountId, List<String> nftAddresses, String toAddress,
                                    String toAddressName, boolean isNftBurn) {
        this.accountId = accountId;
        this.nftAddresses = nftAddresses;
        this.toAddress = toAddress;
        this.toAddressName = toAddressName;
        this.isNftBurn = isNftBurn;
    }
}
