package bridge;

import app.core.WalletEvent;

/** Stored account data changed (e.g. an account config was written); screens re-read it. */
public final class WalletSyncEvent extends WalletEvent {
    public static final WalletSyncEvent INSTANCE = new WalletSyncEvent();

    private WalletSyncEvent() {
    }
}
