/*
 * Applies one NFT update to the single account state in NftStore.state, working on a copy of its
 * list and setting the result back before NftStore.persistNfts and the NftsUpdatedEvent.
 */
package activity;

import java.util.ArrayList;
import java.util.List;

import app.torrerel.air.walletcore.moshi.ApiNft;
import app.wallet.ApiBridge;
import app.wallet.NftsUpdatedEvent;
import chains.Chain;

/**
 * Applies an NFT update to the account's list in {@link NftStore}: drops the NFTs of a chain that
 * the chain no longer reports, puts each updated NFT in place of the one with its address (or,
 * when new, before or after the others), then stores the list and tells the screens.
 */
public final class NftUpdateTask implements Runnable {
    public final String accountId;
    public final Chain chain;
    public final List<ApiNft> nfts;
    public final List<ApiNft> toUpdate;
    public final boolean whitelisted;
    public final InsertPosition position;
    public final boolean known;
    public final ChainAddressSet present;
    public final boolean blacklisted;

    public NftUpdateTask(String accountId, Chain chain, List<ApiNft> nfts, List<ApiNft> toUpdate, boolean whitelisted, InsertPosition position, boolean known, ChainAddressSet present, boolean blacklisted) {
        this.accountId = accountId;
        this.chain = chain;
        this.nfts = nfts;
        this.toUpdate = toUpdate;
        this.whitelisted = whitelisted;
        this.position = position;
        this.known = known;
        this.present = present;
        this.blacklisted = blacklisted;
    }

    @Override
    public void run() {
        NftLinkData data = NftStore.state;
        // A state for another account is replaced, not merged: the fresh one starts with empty
        // hidden lists, no user order and no domain data, whatever the previous state held.
        if (data == null || !accountId.equals(data.accountId)) {
            data = new NftLinkData(accountId);
            data.nfts = NftStore.loadNfts(accountId);
            NftStore.state = data;
        }
        ArrayList<ApiNft> list = data.nfts != null ? new ArrayList<>(data.nfts) : new ArrayList<ApiNft>();
        if (present != null) {
            ArrayList<ApiNft> kept = new ArrayList<>();
            for (ApiNft nft : list) {
                // NFTs of other chains are always kept; on present.chain only those whose address
                // is still reported stay. For example, present TON {A} over [TON A, TON B, TRON C]
                // leaves [TON A, TRON C].
                if (nft.chain != present.chain || present.addresses.contains(nft.address)) {
                    kept.add(nft);
                }
            }
            list = kept;
        }
        ArrayList<ApiNft> added = new ArrayList<>();
        for (ApiNft nft : toUpdate) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                // A list entry with a null address never matches. New NFTs are collected in added
                // rather than list, so two updates sharing a new address are both inserted.
                if (list.get(i).address != null && list.get(i).address.equals(nft.address)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                list.set(index, nft);
            } else {
                added.add(nft);
            }
        }
        // Any position other than APPEND prepends and keeps toUpdate's order: list [A, B] with
        // added [C, D] becomes [C, D, A, B].
        if (position == InsertPosition.APPEND) {
            list.addAll(added);
        } else {
            list.addAll(0, added);
        }
        data.nfts = list;
        NftStore.persistNfts();
        ApiBridge.publishEvent(NftsUpdatedEvent.INSTANCE);
    }
}
