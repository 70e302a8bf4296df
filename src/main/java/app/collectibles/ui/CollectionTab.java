/*
 * Derives two string identifiers, a key and a tracking id, for the three tab variants.
 * Single-collection tabs build theirs from their collection data. The all-NFTs singleton and the
 * read-only tab return fixed strings.
 */
package app.collectibles.ui;

import app.torrerel.air.walletcore.models.MCollectionTabToShow;

public abstract class CollectionTab {
    public final String key() {
        if (this instanceof SingleCollectionTab) {
            MCollectionTabToShow mCollectionTabToShow = ((SingleCollectionTab) this).collection;
            // Joins chain and address, so chain X with address A gives "X:A", and the same address
            // on two chains yields distinct keys.
            return mCollectionTabToShow.getChain() + ":" + mCollectionTabToShow.getAddress();
        } else if (equals(AllNftsTab.INSTANCE)) {
            return "telegram_gifts";
        } else {
            if (this instanceof ReadOnlyTab) {
                return "read_only";
            }
            // Reached only by a subclass other than the three checked here.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final String trackingId() {
        if (this instanceof SingleCollectionTab) {
            // Unlike key(), this uses the address alone, without the chain.
            return ((SingleCollectionTab) this).collection.getAddress();
        } else if (equals(AllNftsTab.INSTANCE)) {
            return "super:telegram-gifts";
        } else {
            if (this instanceof ReadOnlyTab) {
                return "read_only";
            }
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
