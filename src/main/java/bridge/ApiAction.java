package bridge;

import java.util.List;

import activity.NftLinkData;
import activity.NftStore;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.wallet.ApiBridge;
import app.wallet.NftsUpdatedEvent;

/**
 * Hands NFTs loaded in the background to {@link NftStore} on the main thread (kind 2): they become
 * the account's list while the store holds that account (or has just been set up for it), and the
 * screens are told.
 */
public final class ApiAction implements Runnable {
    public final String accountId;
    public final List<ApiNft> nfts;
    public final int kind;

    public ApiAction(String accountId, List<ApiNft> nfts, int kind) {
        this.accountId = accountId;
        this.nfts = nfts;
        this.kind = kind;
    }

    @Override
    public void run() {
        NftLinkData data = NftStore.state;
        NftLinkData pending = NftStore.linkData;
        // The data set up for a newly activated account becomes the current one with its NFTs.
        if ((data == null || !accountId.equals(data.accountId)) && pending != null && accountId.equals(pending.accountId)) {
            data = pending;
            NftStore.state = pending;
        }
        if (data != null && accountId.equals(data.accountId)) {
            data.nfts = nfts;
            ApiBridge.publishEvent(NftsUpdatedEvent.INSTANCE);
        }
    }
}
