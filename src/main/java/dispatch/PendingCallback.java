package dispatch;

import serial.CallbackHost;

/** A callback waiting to be run on its host's dispatcher (TaskDispatcher kind 5). */
public interface PendingCallback {
    void run(CallbackHost host);
}
