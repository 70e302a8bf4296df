package dapp;

import blockchain.ScanType;
import chain.Chain;
import wallet.PayConfig;

/**
 * Finds the explorer page of a transaction: the chain's block explorer on the given network, with
 * the transaction hash in the explorer's own path. A chain without an explorer, or no hash, gives
 * no page.
 */
public final class DappResolver {

    private DappResolver() {
    }

    public static PayConfig resolve(chains.Chain blockchain, Chain network, String hash) {
        if (blockchain == null || hash == null || hash.length() == 0) {
            return null;
        }
        ScanType scanType = blockchain.getScanType();
        if (scanType == null) {
            return null;
        }
        String url;
        if (scanType == ScanType.TRONSCAN) {
            // Tronscan routes inside the fragment, so the '#' goes in as written.
            url = scanType.baseUriBuilder(network).appendEncodedPath("#/transaction").appendPath(hash).build().toString();
        } else {
            url = scanType.baseUriBuilder(network).appendPath("tx").appendPath(hash).build().toString();
        }
        return new PayConfig(url, scanType.getLabel(), null, false);
    }
}
