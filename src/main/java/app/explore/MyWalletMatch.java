/*
 * Holds one hit among the user's own wallets: the account, one of its chains, that chain's
 * address, and whether the address equals the query exactly. equals compares all four fields, and
 * hashCode folds them with the factor 31.
 */
package app.explore;

import app.torrerel.air.walletcore.models.MAccount;

import chains.Chain;

import kotlin.jvm.internal.Intrinsics;

public final class MyWalletMatch {
    public final MAccount account;
    public final Chain chain;
    public final String address;
    /**
     * True only when the address equals the raw query, compared case-sensitively.
     */
    public final boolean isFullMatch;

    public MyWalletMatch(MAccount account, Chain chain, String address, boolean z) {
        this.account = account;
        this.chain = chain;
        this.address = address;
        this.isFullMatch = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyWalletMatch)) {
            return false;
        }
        MyWalletMatch myWalletMatch = (MyWalletMatch) other;
        return Intrinsics.areEqual((Object) this.account, (Object) myWalletMatch.account) && this.chain == myWalletMatch.chain && Intrinsics.areEqual((Object) this.address, (Object) myWalletMatch.address) && this.isFullMatch == myWalletMatch.isFullMatch;
    }

    @Override
    public final int hashCode() {
        // account must be non-null, because its accountId is hashed directly. chain and address
        // may be null.
        int result = this.account.accountId.hashCode() * 31;
        int result2 = (result + (this.chain == null ? 0 : this.chain.hashCode())) * 31;
        int result3 = (result2 + (this.address != null ? this.address.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.isFullMatch) + result3;
    }

    @Override
    public final String toString() {
        return "MyWalletMatch(account=" + this.account + ", chain=" + this.chain + ", address=" + this.address + ", isFullMatch=" + this.isFullMatch + ')';
    }
}
