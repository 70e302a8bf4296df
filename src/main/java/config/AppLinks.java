package config;

/** Hosts of the app's own web links. */
public final class AppLinks {
    /**
     * Host of the web explorer that a shared transaction link opens:
     * https://HOST/tx/CHAIN/HASH, with ?testnet=true for testnet accounts.
     */
    public static final String explorerHost = "explorer.wallet.app";

    private AppLinks() {
    }
}
