/*
 * Opens an external page for a collection address when invoked, as a no-argument callback whose
 * behavior depends on which constructor built it. The (Chain, String) constructor sets kind 1 and
 * asks the scan-type URL builder for the link. The (String, Chain) constructor sets kind 0 and
 * assembles a collection URL itself. Either way the URL is posted as an OpenUrlEvent on ApiBridge,
 * and Unit is returned.
 */
package app.collectibles.ui;

import chain.Chain;

import app.wallet.ApiBridge;
import app.wallet.OpenUrlEvent;

import blockchain.ScanType;

public final class CollectionLinkAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke: 0 builds the collection URL directly, and any other value uses
     * the scanner.
     */
    public final int kind;
    public final Chain chain;
    public final String address;

    public CollectionLinkAction(Chain chain, String address) {
        this.kind = 1;
        this.chain = chain;
        this.address = address;
    }

    public CollectionLinkAction(String address, Chain chain) {
        this.kind = 0;
        this.address = address;
        this.chain = chain;
    }

    @Override
    public final Object invoke() {
        String str = this.address;
        Chain chain = this.chain;
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "collectionAddress");
                StringBuilder sb = new StringBuilder();
                // Mainnet and testnet chains get different hosts, and the address follows a fixed
                // collection path.
                sb.append(chain.isMainnet() ? "https://getgems.io/" : "https://testnet.getgems.io/");
                sb.append("collection/");
                sb.append(str);
                String sb2 = sb.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sb2, "url");
                ApiBridge bridge = ApiBridge.INSTANCE;
                ApiBridge.post(new OpenUrlEvent(sb2, false));
                break;
            default:
                ScanType peek = ScanType.TONSCAN;
                String buildUrl = peek.buildUrl(chain, str);
                // A null from buildUrl opens nothing, but the call still returns Unit.
                if (buildUrl != null) {
                    ApiBridge bridge2 = ApiBridge.INSTANCE;
                    ApiBridge.post(new OpenUrlEvent(buildUrl, false));
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
