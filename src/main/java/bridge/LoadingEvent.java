package bridge;

import app.core.WalletEvent;

/** Shows (loading true) or clears the screens' loading indicator. */
public final class LoadingEvent extends WalletEvent {
    public final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
