/*
 * Runnable that publishes a connection state: it stores the state in
 * DeviceConnectionManager.state, then hands it to the registered callback, skipping the callback
 * when none is set.
 */
package app.device.connection;

public final class StateNotifier implements Runnable {
    public final int kind;
    public final ConnectionState state;

    public StateNotifier(ConnectionState connectionState, int kind) {
        this.kind = kind;
        this.state = connectionState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The shared state is written before the callback runs, so a callback that reads
                // DeviceConnectionManager.state already sees the new value; the other kind does
                // the same.
                DeviceConnectionManager.state = this.state;
                kotlin.jvm.functions.Function1 listener = DeviceConnectionManager.callback;
                if (listener != null) {
                    listener.invoke(this.state);
                    return;
                }
                return;
            default:
                DeviceConnectionManager.state = this.state;
                kotlin.jvm.functions.Function1 listener2 = DeviceConnectionManager.callback;
                if (listener2 != null) {
                    listener2.invoke(this.state);
                    return;
                }
                return;
        }
    }
}
