package bridge;

import app.core.WalletEvent;

/** An NFT was removed from the current account's list. */
public final class ClearNftsEvent extends WalletEvent {
    public static final ClearNftsEvent INSTANCE = new ClearNftsEvent();

    private ClearNftsEvent() {
    }
}
