package handlers;

import android.os.Handler;

/** A Handler that an executor posts its tasks to. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
