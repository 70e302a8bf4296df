package network;

import chain.Chain;

/**
 * Companion of Chain: finds the network of a network name ("mainnet", "testnet") or of an account
 * id, whose network is the part after its last '-' (as in "0-testnet").
 */
public final class CurrencyResolver {

    /**
     * Anything that names no known network is on mainnet.
     */
    public static Chain resolve(String nameOrAccountId) {
        if (nameOrAccountId == null) {
            return Chain.MAINNET;
        }
        String name = nameOrAccountId.substring(nameOrAccountId.lastIndexOf('-') + 1);
        for (Chain chain : Chain.values()) {
            if (chain.label.equals(name)) {
                return chain;
            }
        }
        return Chain.MAINNET;
    }
}
