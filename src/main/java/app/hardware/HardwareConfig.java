package app.hardware;

import chain.Chain;

/** What a Ledger import works on: the network the imported accounts belong to. */
public final class HardwareConfig {
    public final Chain network;

    public HardwareConfig(Chain network) {
        this.network = network;
    }
}
