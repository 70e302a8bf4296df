/*
 * Two-value network enum with a lowercase label per constant and a display suffix that only
 * testnet adds.
 */
package chain;

import network.CurrencyResolver;

public enum Chain {
    MAINNET("mainnet"),
    TESTNET("testnet");

    public static final CurrencyResolver Companion = new CurrencyResolver();
    public final String label;

    private Chain(String str) {
        this.label = str;
    }

    public final String displaySuffix() {
        switch (this) {
            case TESTNET:
                // The leading space lets the suffix be appended directly after a name.
                return " (Testnet)";
            default:
                return "";
        }
    }

    public final boolean isMainnet() {
        return this == MAINNET;
    }
}
