/*
 * Tab holding a name and a fixed list of NFTs, with value equality over both fields. Its key and
 * tracking id are both "read_only", so read-only tabs with different contents share a key.
 */
package app.collectibles.ui;

import java.util.List;

import app.display.ColorMath;

public final class ReadOnlyTab extends CollectionTab {
    public final String name;
    public final List nfts;

    public ReadOnlyTab(String str, List list) {
        // The list must be non-null. The name may be null, and equals and hashCode handle that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "nfts");
        this.name = str;
        this.nfts = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadOnlyTab)) {
            return false;
        }
        ReadOnlyTab other = (ReadOnlyTab) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.nfts, other.nfts);
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Computes 31 times the name hash plus the list hash, with a null name counting as 0. Name
        // hash 2 and list hash 5 give 67.
        return this.nfts.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReadOnly(name=");
        sb.append(this.name);
        sb.append(", nfts=");
        return ColorMath.appendListAndClose(sb, this.nfts, ')');
    }
}
