package app.collectibles.ui;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import activity.NftLinkData;
import activity.NftStore;

import app.torrerel.air.walletcore.models.MCollectionTabToShow;
import app.torrerel.air.walletcore.moshi.ApiNft;

/**
 * The NFTs one {@link CollectionFragment} shows and what the user does to them: the grid mode, the
 * addresses selected in SELECTION mode, and in DRAG mode the account's whole NFT order
 * (dragOrder) that a move rewrites. commitDragOrder keeps that order as pendingNfts until the
 * screen saves it.
 */
public final class CollectionViewModel {
    public final String accountId;
    public final CollectionTab collection;
    /** The collection's address; null for the tabs that are not one collection. */
    public final String collectionAddress;
    public final WeakReference fragmentRef;
    public GridMode mode = GridMode.NORMAL;
    public final LinkedHashSet<String> selectedItems = new LinkedHashSet<>();
    /** Every NFT of the tab, hidden ones included, in the account's order. */
    public List<ApiNft> allNfts = Collections.emptyList();
    /** The NFTs shown, in the order shown; moves in DRAG mode reorder this list. */
    public ArrayList<ApiNft> nfts = new ArrayList<>();
    /** Same NFTs as nfts; the grid takes its visible rows from here. */
    public List<ApiNft> items = nfts;
    /** The account's NFTs in the order a drag made; null until the first move. */
    public List<ApiNft> dragOrder;
    /** The committed new order, stored when the screen saves; null when nothing changed. */
    public ArrayList<ApiNft> pendingNfts;
    /** True once the fragment's dismissAction ran for this model. */
    public boolean notified;
    /** The list of the hidden NFTs (CollectiblesFragment.HIDDEN_KEY): it shows only those that the others leave out. */
    public boolean hiddenOnly;

    public CollectionViewModel(CollectionFragment fragment, String accountId, CollectionTab collection) {
        this.fragmentRef = new WeakReference(fragment);
        this.accountId = accountId;
        this.collection = collection;
        this.collectionAddress = collection instanceof SingleCollectionTab ? ((SingleCollectionTab) collection).collection.getAddress() : null;
        reload();
    }

    /** Reads the tab's NFTs again: a read-only tab keeps its own list, the others come from NftStore. */
    public final void reload() {
        List<ApiNft> source;
        NftLinkData data = NftStore.state;
        if (this.collection instanceof ReadOnlyTab) {
            source = ((ReadOnlyTab) this.collection).nfts;
        } else {
            if (data != null && data.accountId.equals(this.accountId)) {
                source = data.items != null ? data.items : data.nfts;
            } else {
                source = NftStore.loadNfts(this.accountId);
            }
        }
        ArrayList<ApiNft> all = new ArrayList<>();
        ArrayList<ApiNft> shown = new ArrayList<>();
        if (source != null) {
            for (ApiNft nft : source) {
                if (!belongsToTab(nft)) {
                    continue;
                }
                all.add(nft);
                if (isHidden(nft, data != null && data.accountId.equals(this.accountId) ? data : null) == this.hiddenOnly && !nft.isSpam()) {
                    shown.add(nft);
                }
            }
        }
        this.allNfts = all;
        this.nfts = this.collection instanceof ReadOnlyTab ? all : shown;
        this.items = this.nfts;
    }

    /**
     * Hidden: by the user (NftStore.hideNfts keeps its address in extraIds), or by the SDK unless the user showed it
     * (NftStore.unhideNft keeps it in hiddenIds).
     */
    public static boolean isHidden(ApiNft nft, NftLinkData data) {
        if (data != null && data.extraIds.contains(nft.address)) {
            return true;
        }
        return Boolean.TRUE.equals(nft.isHidden) && (data == null || !data.hiddenIds.contains(nft.address));
    }

    private boolean belongsToTab(ApiNft nft) {
        CollectionTab tab = this.collection;
        if (tab instanceof SingleCollectionTab) {
            MCollectionTabToShow shown = ((SingleCollectionTab) tab).collection;
            return shown.getAddress().equals(nft.collectionAddress)
                    && (nft.chain == null || nft.chain.name().equalsIgnoreCase(shown.getChain()));
        }
        if (tab == AllNftsTab.INSTANCE) {
            // Telegram gifts are the NFTs sold on Fragment.
            return Boolean.TRUE.equals(nft.isOnFragment);
        }
        return true;
    }

    public final int size() {
        return this.items.size();
    }

    public final boolean isSelected(String address) {
        return this.selectedItems.contains(address);
    }

    /** Selects the NFT at address, or unselects it when it was selected. */
    public final void toggleSelection(String address) {
        if (!this.selectedItems.remove(address)) {
            this.selectedItems.add(address);
        }
    }

    /** The selected NFTs, in the order shown. */
    public final List<ApiNft> selectedNfts() {
        ArrayList<ApiNft> result = new ArrayList<>();
        for (ApiNft nft : this.nfts) {
            if (this.selectedItems.contains(nft.address)) {
                result.add(nft);
            }
        }
        return result;
    }

    /** Keeps the order a drag made, for the screen to store when it saves. */
    public final void commitDragOrder() {
        if (this.dragOrder != null) {
            this.pendingNfts = new ArrayList<>(this.dragOrder);
        }
    }

    /** Drops the uncommitted order and reads the NFTs in their stored order again. */
    public final void revert() {
        this.dragOrder = null;
        this.pendingNfts = null;
        reload();
    }
}
