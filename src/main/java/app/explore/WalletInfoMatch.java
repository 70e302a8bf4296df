/*
 * Holds the wallet that an address or domain lookup found. It records the network and chain
 * searched, the raw input, the resolved address, an optional name, and a domain when the input was
 * not a valid address. equals compares all six fields, with network and chain compared by ==.
 */
package app.explore;

import app.camera.LogFormatter;

import chains.Chain;

import kotlin.jvm.internal.Intrinsics;


public final class WalletInfoMatch {
    public final chain.Chain network;
    public final Chain chain;
    /**
     * The text the user typed, unchanged.
     */
    public final String inputAddressOrDomain;
    /**
     * The resolved address. When the lookup returns none and the input is itself a valid address,
     * the input is used instead.
     */
    public final String address;
    /**
     * Null rather than empty when the lookup gives no name.
     */
    public final String name;
    /**
     * Holds the input only when the input is not a valid address for the chain; otherwise null.
     */
    public final String domain;

    public WalletInfoMatch(chain.Chain network, Chain chain, String inputAddressOrDomain, String address, String str, String str2) {
        // Only network is checked here. chain must also be non-null, because hashCode calls
        // chain.hashCode().
        Intrinsics.checkNotNullParameter(network, "network");
        this.network = network;
        this.chain = chain;
        this.inputAddressOrDomain = inputAddressOrDomain;
        this.address = address;
        this.name = str;
        this.domain = str2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletInfoMatch)) {
            return false;
        }
        WalletInfoMatch walletInfoMatch = (WalletInfoMatch) other;
        return this.network == walletInfoMatch.network && this.chain == walletInfoMatch.chain && Intrinsics.areEqual((Object) this.inputAddressOrDomain, (Object) walletInfoMatch.inputAddressOrDomain) && Intrinsics.areEqual((Object) this.address, (Object) walletInfoMatch.address) && Intrinsics.areEqual((Object) this.name, (Object) walletInfoMatch.name) && Intrinsics.areEqual((Object) this.domain, (Object) walletInfoMatch.domain);
    }

    @Override
    public final int hashCode() {
        int result = this.network.hashCode();
        int result2 = LogFormatter.hashCombine(LogFormatter.hashCombine((this.chain.hashCode() + (result * 31)) * 31, this.inputAddressOrDomain, 31), this.address, 31);
        // name and domain may be null and then add 0 to the hash.
        int result3 = (result2 + (this.name == null ? 0 : this.name.hashCode())) * 31;
        return result3 + (this.domain != null ? this.domain.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WalletInfoMatch(network=");
        sb.append(this.network);
        sb.append(", chain=");
        sb.append(this.chain);
        sb.append(", inputAddressOrDomain=");
        sb.append(this.inputAddressOrDomain);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", domain=");
        sb.append(this.domain);
        sb.append(')');
        return sb.toString();
    }
}
