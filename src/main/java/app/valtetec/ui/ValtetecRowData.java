/*
 * A holder with final fields for one row: an identifier, title, badge, chain, account id,
 * per-chain map and two amount strings. equals, hashCode and toString each cover all eight fields,
 * so two instances with equal contents compare equal and hash alike.
 */
package app.valtetec.ui;

import app.camera.LogFormatter;

import chain.Chain;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ValtetecRowData {
    public final String accountId;
    public final Map byChain;
    public final String identifier;
    public final String badge;
    public final String nativeAmount;
    public final Chain network;
    public final String title;
    public final String totalBalance;

    public ValtetecRowData(String identifier, String title, String badge, Chain network, String accountId, Map byChain, String nativeAmount, String totalBalance) {
        // Only identifier, title and nativeAmount are checked; the other five arguments pass
        // through unchecked.
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(nativeAmount, "nativeAmount");
        this.identifier = identifier;
        this.title = title;
        this.badge = badge;
        this.network = network;
        this.accountId = accountId;
        this.byChain = byChain;
        this.nativeAmount = nativeAmount;
        this.totalBalance = totalBalance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValtetecRowData)) {
            return false;
        }
        ValtetecRowData valtetecRowData = (ValtetecRowData) obj;
        // network is compared with ==, by reference. byChain uses the map's own equals, so maps
        // with the same entries match.
        return Intrinsics.areEqual(this.identifier, valtetecRowData.identifier) && Intrinsics.areEqual(this.title, valtetecRowData.title) && Intrinsics.areEqual(this.badge, valtetecRowData.badge) && this.network == valtetecRowData.network && Intrinsics.areEqual(this.accountId, valtetecRowData.accountId) && Intrinsics.areEqual(this.byChain, valtetecRowData.byChain) && Intrinsics.areEqual(this.nativeAmount, valtetecRowData.nativeAmount) && Intrinsics.areEqual(this.totalBalance, valtetecRowData.totalBalance);
    }

    @Override
    public final int hashCode() {
        String str = this.badge;
        // Fields are folded in constructor order, with each step multiplying the running value by
        // 31; a null badge or accountId adds 0.
        int hashCode = (this.network.hashCode() + ((LogFormatter.combineHash(this.identifier.hashCode() * 31, this.title, 31) + (str == null ? 0 : str.hashCode())) * 31)) * 31;
        String str2 = this.accountId;
        return this.totalBalance.hashCode() + LogFormatter.combineHash((this.byChain.hashCode() + ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31)) * 31, this.nativeAmount, 31);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in constructor order, leaving totalBalance and the
        // closing ')' to LogFormatter.appendAndClose.
        return LogFormatter.appendAndClose(new StringBuilder("ValtetecRowData(identifier=").append(this.identifier).append(", title=").append(this.title)
                .append(", badge=").append(this.badge).append(", network=").append(this.network).append(", accountId=").append(this.accountId)
                .append(", byChain=").append(this.byChain).append(", nativeAmount=").append(this.nativeAmount).append(", totalBalance="), this.totalBalance, ')');
    }
}
