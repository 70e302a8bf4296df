package app.collectibles.list;

import android.content.Context;

import activity.NftStore;

import app.collectibles.ui.AllNftsTab;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.CollectionTab;
import app.collectibles.ui.SelectionState;
import app.collectibles.ui.SingleCollectionTab;
import app.collectibles.ui.ThumbMode;
import app.torrerel.air.walletcore.models.MCollectionTabToShow;

/**
 * The full-screen list of one collectibles tab, opened from the "Show All" row of a thumb grid.
 * The tab comes by its key ("app:collectibles" for all NFTs, "telegram_gifts", or
 * "chain:address" of a collection). With a selection it starts in SELECTION mode with the same
 * NFTs selected.
 */
public class CollectiblesFragment extends CollectionFragment {
    public CollectiblesFragment(Context context, String accountId, String key, SelectionState selection) {
        super(context, accountId, ThumbMode.COMPLETE, null, tabOf(accountId, key), true);
        if (selection != null) {
            updateSelection(selection.selectedAddresses);
        }
    }

    /** The tab of this key among the account's collections; null (all NFTs) for any other key. */
    public static CollectionTab tabOf(String accountId, String key) {
        if ("telegram_gifts".equals(key)) {
            return AllNftsTab.INSTANCE;
        }
        for (MCollectionTabToShow collection : NftStore.INSTANCE.getNftCollections(accountId)) {
            if ((collection.getChain() + ":" + collection.getAddress()).equals(key)) {
                return new SingleCollectionTab(collection);
            }
        }
        return null;
    }
}
