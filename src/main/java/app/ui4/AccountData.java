/*
 * Immutable value holder describing one account for a list row: its id, an optional title, the
 * network, a map of per-chain data and the account type. Equality and hashing cover all five
 * fields, so two instances built from the same values compare equal and hash alike.
 */
package app.ui4;

import chain.Chain;
import wallet.AccountType;

import java.util.Map;
import java.util.Objects;

public final class AccountData {
    public final String accountId;
    public final CharSequence title;
    public final Chain network;
    /**
     * Keyed by chain name; AccountRowView looks up "ton" and casts the values to
     * MAccount.AccountChain.
     */
    public final Map byChain;
    public final AccountType accountType;

    public AccountData(String accountId, CharSequence title, Chain network, Map byChain, AccountType accountType) {
        this.accountId = accountId;
        this.title = title;
        this.network = network;
        this.byChain = byChain;
        this.accountType = accountType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountData)) {
            return false;
        }
        AccountData accountData = (AccountData) other;
        // network and accountType are compared by reference, the other three fields with
        // Objects.equals.
        return Objects.equals(this.accountId, accountData.accountId) && Objects.equals(this.title, accountData.title) && this.network == accountData.network && Objects.equals(this.byChain, accountData.byChain) && this.accountType == accountData.accountType;
    }

    public int hashCode() {
        String id = this.accountId;
        int result = (id == null ? 0 : id.hashCode()) * 31;
        CharSequence charSequence = this.title;
        result = (result + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
        // Unlike id, title and type, network and byChain are dereferenced directly, so hashing
        // needs both to be non-null.
        result = (this.network.hashCode() + result) * 31;
        result = (this.byChain.hashCode() + result) * 31;
        AccountType type = this.accountType;
        return (result + (type != null ? type.hashCode() : 0)) * 31;
    }

    public String toString() {
        return "AccountData(accountId=" + this.accountId + ", title=" + ((Object) this.title) + ", network=" + this.network + ", byChain=" + this.byChain + ", accountType=" + this.accountType + ", profile=null)";
    }
}
