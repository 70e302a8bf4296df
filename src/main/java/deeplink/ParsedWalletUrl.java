/*
 * Immutable holder for the fields parsed from a wallet URL, with value equality. equals compares
 * all nine fields null-safely, hashCode combines them in the same order, and toString prints them
 * all.
 */
package deeplink;

import java.util.Objects;

public final class ParsedWalletUrl {
    public final String address;
    public final String amount;
    public final String binary;
    public final String comment;
    public final Long expiry;
    public final String init;
    public final String jetton;
    public final String token;
    /**
     * Part of equality, so otherwise identical URLs differ when only this flag differs.
     */
    public final boolean hasUnsupportedParams;

    /**
     * Expiry comes first here but fifth among the fields, so positional callers must follow this
     * parameter order.
     */
    public ParsedWalletUrl(Long expiry, String address, String amount, String binary, String comment, String init,
            String jetton, String token, boolean hasUnsupportedParams) {
        this.address = address;
        this.amount = amount;
        this.binary = binary;
        this.comment = comment;
        this.expiry = expiry;
        this.init = init;
        this.jetton = jetton;
        this.token = token;
        this.hasUnsupportedParams = hasUnsupportedParams;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParsedWalletUrl)) {
            return false;
        }
        ParsedWalletUrl other = (ParsedWalletUrl) o;
        // Fields are compared null-safely in declaration order, and the flag is compared last.
        if (!Objects.equals(address, other.address)) {
            return false;
        }
        if (!Objects.equals(amount, other.amount)) {
            return false;
        }
        if (!Objects.equals(binary, other.binary)) {
            return false;
        }
        if (!Objects.equals(comment, other.comment)) {
            return false;
        }
        if (!Objects.equals(expiry, other.expiry)) {
            return false;
        }
        if (!Objects.equals(init, other.init)) {
            return false;
        }
        if (!Objects.equals(jetton, other.jetton)) {
            return false;
        }
        if (!Objects.equals(token, other.token)) {
            return false;
        }
        return hasUnsupportedParams == other.hasUnsupportedParams;
    }

    @Override
    public final int hashCode() {
        // address is dereferenced directly, so it must be non-null for hashing, even though equals
        // allows null. With every other field null and the flag false, the result is
        // address.hashCode() * 31^8 + 1237 in wrapping int arithmetic, where 1237 is
        // Boolean.hashCode(false).
        int result = address.hashCode() * 31;
        result = (result + (amount == null ? 0 : amount.hashCode())) * 31;
        result = (result + (binary == null ? 0 : binary.hashCode())) * 31;
        result = (result + (comment == null ? 0 : comment.hashCode())) * 31;
        result = (result + (expiry == null ? 0 : expiry.hashCode())) * 31;
        result = (result + (init == null ? 0 : init.hashCode())) * 31;
        result = (result + (jetton == null ? 0 : jetton.hashCode())) * 31;
        result = (result + (token == null ? 0 : token.hashCode())) * 31;
        return Boolean.hashCode(hasUnsupportedParams) + result;
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, not constructor order.
        return new StringBuilder("ParsedWalletUrl(address=").append(address).append(", amount=").append(amount)
                .append(", binary=").append(binary).append(", comment=").append(comment).append(", expiry=")
                .append(expiry).append(", init=").append(init).append(", jetton=").append(jetton)
                .append(", token=").append(token).append(", hasUnsupportedParams=").append(hasUnsupportedParams)
                .append(')').toString();
    }
}
