/*
 * Delayed notify task: clears WalletState.pendingNotify, then notifies all listeners with the
 * stored force flag.
 */
package wallet.state;

public final class NotifyRunnable implements Runnable {
    public final boolean force;

    public NotifyRunnable(boolean z) {
        this.force = z;
    }

    @Override
    public final void run() {
        WalletState.pendingNotify = null;
        WalletState.notifyListeners(this.force);
    }
}
