/*
 * Holds one account's wallet data for the swap screen: its id, addresses keyed by chain name,
 * balances keyed by token id, and a list of Amount assets. The constructor also indexes the assets
 * by id into assetsById, which SwapUiInputState reads to find the counter asset. hasAddressOn
 * reports whether the account has an address on a given chain.
 */
package app.swap.estimate;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import chains.Chain;

import token.Amount;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

public final class SwapWalletState {
    public final String accountId;
    /**
     * The constructor does not check this for null, but hasAddressOn, equals and hashCode call
     * methods on it, so it must not be null.
     */
    public final LinkedHashMap addressByChain;
    public final Map<String, BigInteger> balances;
    public final List assets;

    public final LinkedHashMap assetsById;

    public SwapWalletState(String accountId, LinkedHashMap addressByChain, Map balances, List assets) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(assets, "assets");
        this.accountId = accountId;
        this.addressByChain = addressByChain;
        this.balances = balances;
        this.assets = assets;

        // Sizes the map from the list length with a floor of 16, so the index can be filled
        // without growing.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(assets, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap map = new LinkedHashMap(capacity);
        Iterator iterator = assets.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Assets that share an id overwrite each other: the later value wins, but the key
            // keeps its first position.
            map.put(((Amount) element).id, element);
        }
        this.assetsById = map;
    }

    public final boolean hasAddressOn(Chain chain) {
        // A null chain looks up the null key. A key that is present but mapped to null also gives
        // false.
        String chainName = chain != null ? chain.name() : null;
        return addressByChain.get(chainName) != null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // assetsById is left out because it is built from assets.
        if (!(other instanceof SwapWalletState)) return false;
        SwapWalletState that = (SwapWalletState) other;
        if (!Intrinsics.areEqual(accountId, that.accountId)) return false;
        if (!addressByChain.equals(that.addressByChain)) return false;
        if (!balances.equals(that.balances)) return false;
        return Intrinsics.areEqual(assets, that.assets);
    }

    @Override
    public final int hashCode() {
        int result = accountId.hashCode();
        result *= 31;
        result += addressByChain.hashCode();
        result *= 31;
        result += balances.hashCode();
        result *= 31;
        result += assets.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SwapWalletState(accountId=");
        sb.append(accountId);
        sb.append(", addressByChain=");
        sb.append(addressByChain);
        sb.append(", balances=");
        sb.append(balances);
        sb.append(", assets=");
        return ColorMath.appendItems(sb, assets, ')');
    }
}
