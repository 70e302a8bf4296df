package bridge;

import app.core.WalletEvent;

/** An NFT of the current account was added or replaced. */
public final class RefreshNftsEvent extends WalletEvent {
    public static final RefreshNftsEvent INSTANCE = new RefreshNftsEvent();

    private RefreshNftsEvent() {
    }
}
