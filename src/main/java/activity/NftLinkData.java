package activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.torrerel.air.walletcore.moshi.ApiNft;

/**
 * The NFT data {@link NftStore} holds for one account: its NFTs, the addresses the user hid and
 * the ones shown although marked hidden, the expiry of renewable domains, the wallets linked to
 * domains, and the user's own order of the NFTs.
 */
public final class NftLinkData {
    public final String accountId;
    public String accountName;
    public String accountNote;
    /** The account's NFTs; null until loaded. */
    public List<ApiNft> nfts;
    /** The NFTs in the user's order; null while the user has not reordered them. */
    public ArrayList<ApiNft> items;
    /** Addresses of NFTs marked hidden that the user chose to show (NftStore.unhideNft). */
    public ArrayList<String> hiddenIds = new ArrayList<>();
    /** Addresses of NFTs the user hid (NftStore.hideNfts). */
    public ArrayList<String> extraIds = new ArrayList<>();
    /** Expiry (ms) of renewable domains, by NFT address. */
    public Map<String, Long> renewable;
    /** The wallet address each domain is linked to, by NFT address. */
    public HashMap<String, String> linkedAddresses;

    public NftLinkData(String accountId) {
        this.accountId = accountId;
    }
}
