/*
 * Runs a stored function once when the Android message queue goes idle.
 */
package app.nav;

import android.os.MessageQueue;

import kotlin.jvm.functions.Function0;

public final class IdleCallback implements MessageQueue.IdleHandler {
    public final Function0 callback;

    public IdleCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean queueIdle() {
        callback.invoke();
        // Returning false removes this handler from the queue after one call.
        return false;
    }
}
