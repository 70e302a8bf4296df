package app.nav;

import android.os.MessageQueue;

import vl.a_2;

public final class IdleCallback implements MessageQueue.IdleHandler {
    public final a_2 callback;

    public IdleCallback(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean queueIdle() {
        callback.a();
        // Returning false unregisters the handler, so the callback fires once.
        return false;
    }
}
