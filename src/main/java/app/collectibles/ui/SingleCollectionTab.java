/*
 * Tab for one collection, equal to another only when their MCollectionTabToShow values are equal.
 * hashCode delegates to that value, so the collection must be non-null. Its key from CollectionTab
 * is chain plus address, and its tracking id is the address alone.
 */
package app.collectibles.ui;

import app.torrerel.air.walletcore.models.MCollectionTabToShow;

public final class SingleCollectionTab extends CollectionTab {
    public final MCollectionTabToShow collection;

    public SingleCollectionTab(MCollectionTabToShow mCollectionTabToShow) {
        this.collection = mCollectionTabToShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleCollectionTab)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.collection, ((SingleCollectionTab) obj).collection);
    }

    @Override
    public final int hashCode() {
        return this.collection.hashCode();
    }

    @Override
    public final String toString() {
        return "SingleCollection(collection=" + this.collection + ")";
    }
}
