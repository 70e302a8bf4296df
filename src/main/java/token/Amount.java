/*
 * Holds one swap asset as an immutable value and exposes five of its fields through the Token
 * getters. Two assets are equal only when all seven fields match, and hashCode hashes the same
 * seven, so equal assets hash alike.
 */
package token;

import chains.Chain;

import java.util.Objects;

/**
 * An asset offered on the swap screen: a token of a chain the wallet has, or an asset that is
 * only traded through the exchange (no chain). id is the asset's slug.
 */
public final class Amount implements Token {
    public final String id;
    public final String name;
    public final String symbol;
    public final int decimals;
    public final Chain chain;
    public final String address;
    public final String image;

    public Amount(String id, String name, String symbol, int decimals, Chain chain, String address, String image) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
        this.decimals = decimals;
        this.chain = chain;
        this.address = address;
        this.image = image;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getSymbol() {
        return symbol;
    }

    @Override
    public final int getDecimals() {
        return decimals;
    }

    @Override
    public final Chain getChain() {
        return chain;
    }

    @Override
    public final String getAddress() {
        return address;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another Amount can be equal; a different Token type with the same fields is not.
        if (!(other instanceof Amount)) {
            return false;
        }
        Amount asset = (Amount) other;
        // chain is compared by reference and the rest by Objects.equals, so two nulls match, as
        // with an off-chain asset's null chain and address.
        return Objects.equals(id, asset.id) && Objects.equals(name, asset.name) && Objects.equals(symbol, asset.symbol)
                && decimals == asset.decimals && chain == asset.chain && Objects.equals(address, asset.address)
                && Objects.equals(image, asset.image);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, name, symbol, decimals, chain, address, image);
    }

    @Override
    public final String toString() {
        // name, address and image are left out of the text, though equals still compares them.
        return "Amount(id=" + id + ", symbol=" + symbol + ", decimals=" + decimals + ", chain=" + chain + ")";
    }
}
