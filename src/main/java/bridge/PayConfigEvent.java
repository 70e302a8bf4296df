package bridge;

import app.core.WalletEvent;
import wallet.PayConfig;

/** Asks the screens to open the explorer page that config describes. */
public final class PayConfigEvent extends WalletEvent {
    public final PayConfig config;

    public PayConfigEvent(PayConfig config) {
        this.config = config;
    }
}
