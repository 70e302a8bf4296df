package blockchain;

import android.net.Uri;

import chain.Chain;

/**
 * The block explorers the app links to, each with its mainnet and testnet site. Links are built
 * from {@link #baseUriBuilder}; the path segments differ per explorer and are added by the callers.
 */
public enum ScanType {
    TONSCAN("Tonscan", "tonscan.org", "testnet.tonscan.org"),
    TRONSCAN("Tronscan", "tronscan.org", "shasta.tronscan.org"),
    SOLSCAN("Solscan", "solscan.io", "solscan.io"),
    ETHERSCAN("Etherscan", "etherscan.io", "sepolia.etherscan.io"),
    BASESCAN("BaseScan", "basescan.org", "sepolia.basescan.org"),
    BSCTRACE("BscTrace", "bsctrace.com", "testnet.bsctrace.com"),
    POLYGONSCAN("PolygonScan", "polygonscan.com", "amoy.polygonscan.com"),
    ARBISCAN("Arbiscan", "arbiscan.io", "sepolia.arbiscan.io"),
    MONADSCAN("MonadScan", "monadscan.com", "testnet.monadscan.com"),
    SNOWTRACE("SnowTrace", "snowtrace.io", "testnet.snowtrace.io"),
    HYPEREVMSCAN("HyperEVMScan", "hyperevmscan.io", "testnet.hyperevmscan.io");

    private final String label;
    private final String mainnetHost;
    private final String testnetHost;

    ScanType(String label, String mainnetHost, String testnetHost) {
        this.label = label;
        this.mainnetHost = mainnetHost;
        this.testnetHost = testnetHost;
    }

    public String getLabel() {
        return label;
    }

    /** https://host/ of this explorer on the given network; Solscan marks testnet with its devnet cluster. */
    public Uri.Builder baseUriBuilder(Chain network) {
        boolean mainnet = network == null || network.isMainnet();
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(mainnet ? mainnetHost : testnetHost);
        if (!mainnet && this == SOLSCAN) {
            builder.appendQueryParameter("cluster", "devnet");
        }
        return builder;
    }

    /** Page of an address (account or contract) on this explorer. */
    public String buildUrl(Chain network, String address) {
        if (address == null) {
            return null;
        }
        Uri.Builder builder = baseUriBuilder(network);
        if (this == TRONSCAN) {
            builder.appendEncodedPath("#/address");
        } else {
            builder.appendPath("address");
        }
        return builder.appendPath(address).build().toString();
    }
}
