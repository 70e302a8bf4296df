/*
 * Pairs a token with its balance as one list row that a diffing list can compare. equals and
 * hashCode use both fields, so two rows with an equal token and an equal balance behave as one key
 * in hashed collections. The two diff checks, however, compare only the balance's token id.
 */
package app.tokenlist;

import app.text.span.DiffItem;

import wallet.TokenInfo;
import wallet.TokenBalance;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRow implements DiffItem {
    public final TokenBalance balance;
    public final TokenInfo token;

    public TokenRow(TokenInfo tokenInfo, TokenBalance tokenBalance) {
        this.token = tokenInfo;
        this.balance = tokenBalance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenRow)) {
            return false;
        }
        TokenRow tokenRow = (TokenRow) obj;
        if (!Intrinsics.areEqual(this.token, tokenRow.token) || !Intrinsics.areEqual(this.balance, tokenRow.balance)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean hasSameContents(DiffItem diffItem) {
        Intrinsics.checkNotNullParameter(diffItem, "comparing");
        // Unlike isSameItem, a null id here gives false. So two rows without an id count as the
        // same item but never as having the same contents.
        if (diffItem instanceof TokenRow) {
            String tokenId = this.balance.token;
            if (tokenId != null && Intrinsics.areEqual(tokenId, ((TokenRow) diffItem).balance.token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isSameItem(DiffItem diffItem) {
        Intrinsics.checkNotNullParameter(diffItem, "comparing");
        // Matches only another TokenRow with the same balance token id.
        return (diffItem instanceof TokenRow) && Intrinsics.areEqual(this.balance.token, ((TokenRow) diffItem).balance.token);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * token hash + balance hash, using the same two fields that equals compares.
        return this.balance.hashCode() + (this.token.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TokenRow(token=" + this.token + ", balance=" + this.balance + ")";
    }
}
