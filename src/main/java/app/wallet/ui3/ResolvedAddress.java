/*
 * An immutable value. Each shorter constructor delegates to the seven-argument one and passes null
 * for every part it leaves out. equals, hashCode and toString all cover the same seven fields, so
 * two results are equal only when every part matches, flagged included.
 */
package app.wallet.ui3;

import chains.Chain;

import java.util.Objects;

/**
 * What a typed recipient resolved to on [chain]: the text as typed ([input]), the address it
 * stands for, and the name, domain and wallet account the address is known under, where known.
 * flagged is TRUE when the address is marked as suspicious.
 */
public final class ResolvedAddress {
    public final Chain chain;
    public final String input;
    public final String address;
    public final String name;
    public final String domain;
    public final String accountId;
    /**
     * Boxed so that it can be null, which every shorter constructor passes; for equals, null,
     * FALSE and TRUE are three different values.
     */
    public final Boolean flagged;

    public ResolvedAddress(Chain chain, String input, String address, String name, String domain, String accountId, Boolean flagged) {
        this.chain = chain;
        this.input = input;
        this.address = address;
        this.name = name;
        this.domain = domain;
        this.accountId = accountId;
        this.flagged = flagged;
    }

    public ResolvedAddress(Chain chain, String input, String address, String name, String domain, String accountId) {
        this(chain, input, address, name, domain, accountId, null);
    }

    public ResolvedAddress(Chain chain, String input, String address, String name) {
        this(chain, input, address, name, null, null, null);
    }

    /**
     * Only the chain and the typed text; address, name, domain, accountId and flagged all stay
     * null.
     */
    public ResolvedAddress(Chain chain, String input) {
        this(chain, input, null, null, null, null, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResolvedAddress)) {
            return false;
        }
        ResolvedAddress o = (ResolvedAddress) other;
        // Objects.equals treats two nulls as equal, so two values built with
        // ResolvedAddress(chain, input) are equal whenever chain and input match.
        return Objects.equals(chain, o.chain) && Objects.equals(input, o.input) && Objects.equals(address, o.address)
                && Objects.equals(name, o.name) && Objects.equals(domain, o.domain)
                && Objects.equals(accountId, o.accountId) && Objects.equals(flagged, o.flagged);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, so equal values always give equal hash
        // codes.
        return Objects.hash(chain, input, address, name, domain, accountId, flagged);
    }

    @Override
    public final String toString() {
        return "ResolvedAddress(chain=" + chain + ", input=" + input + ", address=" + address + ", name=" + name
                + ", domain=" + domain + ", accountId=" + accountId + ", flagged=" + flagged + ")";
    }
}
