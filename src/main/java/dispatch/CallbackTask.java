package dispatch;

import serial.CallbackHost;

/** Runs a pending callback for its host, once the host's dispatcher gets to it. */
public final class CallbackTask implements Runnable {
    public final PendingCallback callback;
    public final CallbackHost host;

    public CallbackTask(PendingCallback callback, CallbackHost host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        this.callback.run(this.host);
    }
}
