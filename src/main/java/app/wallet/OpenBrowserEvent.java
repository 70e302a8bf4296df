package app.wallet;

import app.core.WalletEvent;
import wallet.PayConfig;

/** Open the in-app browser with the given page configuration. */
public final class OpenBrowserEvent extends WalletEvent {
    public final PayConfig config;

    public OpenBrowserEvent(PayConfig config) {
        this.config = config;
    }

    @Override
    public final String toString() {
        return "OpenBrowserEvent(config=" + config + ")";
    }
}
