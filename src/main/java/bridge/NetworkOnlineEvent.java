package bridge;

import app.core.WalletEvent;

/** The device's default network has internet again. */
public final class NetworkOnlineEvent extends WalletEvent {
    public static final NetworkOnlineEvent INSTANCE = new NetworkOnlineEvent();

    private NetworkOnlineEvent() {
    }
}
