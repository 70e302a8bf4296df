package token;

import chains.Chain;

/**
 * An asset that can be chosen on the swap and send screens: its id (slug), the chain it lives on,
 * how it is shown and how many decimals its amounts have.
 */
public interface Token {
    /** The asset's slug, the key of balances and prices. */
    String getId();

    String getSymbol();

    int getDecimals();

    /** The chain of the asset; null for assets the wallet has no chain for (off-chain CEX assets). */
    Chain getChain();

    /** The contract address on its chain; null for the chain's own coin. */
    String getAddress();

    /** The symbol under the short name some callers read. */
    default String symbol() {
        return getSymbol();
    }

    /** The decimals under the short name some callers read. */
    default int decimals() {
        return getDecimals();
    }

    /** True for a chain's own coin, which has no contract address. */
    default boolean isNative() {
        String address = getAddress();
        return address == null || address.isEmpty();
    }
}
