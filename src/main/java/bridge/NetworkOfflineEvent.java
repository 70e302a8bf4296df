package bridge;

import app.core.WalletEvent;

/** The device lost its default network (or it has no internet). */
public final class NetworkOfflineEvent extends WalletEvent {
    public static final NetworkOfflineEvent INSTANCE = new NetworkOfflineEvent();

    private NetworkOfflineEvent() {
    }
}
